// Part of stubs/server, the stand-in for the app's backend (see Server.java): the "mine" tab and what it
// opens (profile summary, daily sign-in and points, follows, own comments, collection, viewing history,
// course records, orders, settings, background, version, help and feedback) and the message lists.
// Seed rows are in data/mine.json; users, artworks, organisations, courses, collects and messages
// come from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Registers one handler per route on the Server. Handlers look rows up with the store's find and
 * where, then join them with users, artworks, organisations or courses to build each response.
 * Comment rows whose course, artist or organisation cannot be found are skipped. Writes either add
 * or remove store rows, or change a found row in place; nickname, avatar, background cover and
 * message status are changed this way. Sign-in compares the first ten characters of now(), whose
 * "yyyy-MM-dd HH:mm:ss" format makes them the date, with each earlier sign-in time. Lists go
 * through newest, which sorts its list in place by time string, latest first, and through page,
 * which reuses Home.num's paging defaults.
 */
public class Mine implements Server.Area {

    @Override
    public void register(Server s) {
        s.on("mobile/user/getMyInfo", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("uid"));
            if (u == null) {
                return Server.fail("用户不存在");
            }
            String uid = Store.text(u, "uid");
            JsonObject b = Store.pick(u, "nickName", "headPortrait", "status");
            b.addProperty("background", Store.text(u, "cover"));
            b.addProperty("attention", String.valueOf(r.store.where("follows", "artistUid", uid).size()));
            b.addProperty("attentionCount", String.valueOf(r.store.where("follows", "userId", uid).size()
                    + r.store.where("orgFollows", "userId", uid).size()));
            b.addProperty("collectCount", String.valueOf(r.store.where("collects", "uid", uid).size()));
            b.addProperty("commentCount", String.valueOf(r.store.where("comments", "userId", uid).size()
                    + r.store.where("courseComments", "userId", uid).size()));
            b.addProperty("integralCount", String.valueOf(points(r.store, uid)));
            return Server.ok(b);
        });
        // Daily sign-in: the points are added once a day.
        s.on("mobile/integral/add", r -> {
            String uid = r.str("userId");
            String today = now().substring(0, 10);
            for (JsonObject i : r.store.where("integrals", "userId", uid)) {
                if ("每日签到".equals(Store.text(i, "myExplain")) && Store.text(i, "inputTime").startsWith(today)) {
                    return Server.fail("今日已签到");
                }
            }
            JsonObject i = new JsonObject();
            i.addProperty("userId", uid);
            i.addProperty("grade", r.str("grade"));
            i.addProperty("inputTime", now());
            i.addProperty("myExplain", "每日签到");
            r.store.add("integrals", "integralId", i);
            return Server.ok("签到成功", "签到成功");
        });
        s.on("mobile/integralDetail/getMyselfMessageTotal", r -> Server.ok(String.valueOf(points(r.store, r.str("userId")))));
        s.on("mobile/integralDetail/findMyselfMessage", r -> {
            JsonObject q = r.json("IntegralDetailRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : newest(r.store.where("integrals", "userId", text(q, "userId")), "inputTime")) {
                rows.add(Store.pick(i, "grade", "inputTime", "myExplain"));
            }
            return page(rows, q);
        });
        // The artists the user follows, each with a few of their works.
        s.on("mobile/artWorkDetail/getAttentionArtInfo", r -> {
            JsonObject q = r.json("artInfoRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.store.where("follows", "userId", text(q, "userId"))) {
                String artist = Store.text(a, "artistUid");
                JsonObject u = r.store.find("users", "uid", artist);
                JsonObject o = Store.pick(u, "uid", "nickName", "headPortrait", "identity");
                JsonArray works = new JsonArray();
                for (JsonObject w : r.store.where("artworks", "uid", artist)) {
                    works.add(Store.pick(w, "id", "appreciateArtUrl", "name", "attention"));
                }
                o.addProperty("workCount", String.valueOf(works.size()));
                o.addProperty("attention", String.valueOf(r.store.where("follows", "artistUid", artist).size()));
                o.addProperty("isAttention", "已关注");
                o.add("attentionArtInfoResponseList", works);
                rows.add(o);
            }
            return page(rows, q);
        });
        s.on("mobile/organization/myOrganization", r -> {
            JsonObject q = r.json("OrganizationRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.store.where("orgFollows", "userId", text(q, "userId"))) {
                String id = Store.text(a, "organizationId");
                JsonObject org = r.store.find("organizations", "organizationId", id);
                JsonObject o = Store.pick(org, "organizationId", "organizationName", "headPortrait");
                o.addProperty("userProfile", Store.text(org, "introduction"));
                o.addProperty("attention", "已关注");
                o.addProperty("userAttention", String.valueOf(r.store.where("orgFollows", "organizationId", id).size()));
                JsonArray works = new JsonArray();
                int members = 0;
                for (JsonObject u : r.store.where("users", "organizationId", id)) {
                    members++;
                    for (JsonObject w : r.store.where("artworks", "uid", Store.text(u, "uid"))) {
                        works.add(Store.pick(w, "id", "type", "appreciateArtUrl", "name", "attention"));
                    }
                }
                o.addProperty("userCount", String.valueOf(members));
                o.addProperty("artWorkCount", String.valueOf(works.size()));
                o.add("lists", works);
                rows.add(o);
            }
            return page(rows, q);
        });
        // The user's comments on works, on courses and on organisations (the last two kept in
        // courseComments, which the app deletes through the course-comment endpoint; the deletes are
        // Browse's and Course's).
        s.on("details/comment/getCommentInfo", r -> {
            JsonObject q = r.json("commentRequest");
            JsonObject me = r.store.find("users", "uid", text(q, "uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newest(r.store.where("comments", "userId", text(q, "uid")), "createTime")) {
                JsonObject o = Store.pick(c, "commentId", "artId", "userId", "content", "createTime", "approvalStatus");
                addUser(o, me);
                JsonObject w = r.store.find("artworks", "id", Store.text(c, "artId"));
                if (w != null) {
                    JsonObject info = Home.artInfo(r, w);
                    for (String k : new String[]{"name", "appreciateArtUrl", "authorName", "creationTime", "artSize", "artTopic", "material", "attention"}) {
                        if (info.has(k)) {
                            o.add(k, info.get(k));
                        }
                    }
                    o.addProperty("isCollect", Store.text(info, "collect"));
                }
                rows.add(o);
            }
            return page(rows, q);
        });
        s.on("details/courseComment/getCommentInfo", r -> {
            JsonObject q = r.json("commentRequest");
            JsonObject me = r.store.find("users", "uid", text(q, "uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newest(r.store.where("courseComments", "userId", text(q, "uid")), "createTime")) {
                JsonObject course = r.store.find("courses", "cid", Store.text(c, "cid"));
                if (course == null) {
                    continue;
                }
                JsonObject o = Store.pick(c, "commentId", "cid", "userId", "content", "createTime", "approvalStatus");
                addUser(o, me);
                for (String k : new String[]{"courseName", "courseFace", "coursePrice", "isPay", "studyCount"}) {
                    o.add(k, course.get(k));
                }
                rows.add(o);
            }
            return page(rows, q);
        });
        // Comments on artists (type 1, painterId) and on organisations (type 2).
        s.on("details/comment/getOrganizationCommentInfo", r -> {
            JsonObject q = r.json("commentRequest");
            JsonObject me = r.store.find("users", "uid", text(q, "uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newest(r.store.where("courseComments", "userId", text(q, "uid")), "createTime")) {
                JsonObject painter = r.store.find("users", "uid", Store.text(c, "painterId"));
                String id = Store.text(c, "organizationId");
                JsonObject org = id == null ? null : r.store.find("organizations", "organizationId", id);
                if (painter == null && org == null) {
                    continue;
                }
                JsonObject o = Store.pick(c, "commentId", "content", "createTime", "approvalStatus");
                addUser(o, me);
                if (painter != null) {
                    String uid = Store.text(painter, "uid");
                    o.addProperty("type", 1);
                    o.addProperty("uid", uid);
                    o.addProperty("userName", Store.text(painter, "nickName"));
                    o.addProperty("headPortraitOne", Store.text(painter, "headPortrait"));
                    o.addProperty("identity", Store.text(painter, "identity"));
                    o.addProperty("userIsAttention", following(r.store, "follows", "artistUid", uid, me) ? "已关注" : "未关注");
                    o.addProperty("userAttention", String.valueOf(r.store.where("follows", "artistUid", uid).size()));
                    o.addProperty("artWorkCount", String.valueOf(r.store.where("artworks", "uid", uid).size()));
                } else {
                    o.addProperty("type", 2);
                    o.addProperty("organizationId", id);
                    o.addProperty("organizationName", Store.text(org, "organizationName"));
                    o.addProperty("organizationHeadPortrait", Store.text(org, "headPortrait"));
                    o.addProperty("isCollect", following(r.store, "orgFollows", "organizationId", id, me) ? "已关注" : "未关注");
                    o.addProperty("attention", String.valueOf(r.store.where("orgFollows", "organizationId", id).size()));
                    int works = 0;
                    for (JsonObject u : r.store.where("users", "organizationId", id)) {
                        works += r.store.where("artworks", "uid", Store.text(u, "uid")).size();
                    }
                    o.addProperty("userCount", String.valueOf(r.store.where("users", "organizationId", id).size()));
                    o.addProperty("artWorkCount", String.valueOf(works));
                }
                rows.add(o);
            }
            return page(rows, q);
        });
        // The collection, and the user's own works (to pick a page background from).
        s.on("mobile/artWorkDetail/getCollectArtInfo", r -> {
            JsonObject q = r.json("artInfoRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.store.where("collects", "uid", text(q, "uid"))) {
                JsonObject w = r.store.find("artworks", "id", Store.text(c, "artWorkId"));
                if (w != null) {
                    rows.add(detailHot(w, "已收藏"));
                }
            }
            return page(rows, q);
        });
        s.on("mobile/artWorkDetail/getAllArtInfo", r -> {
            JsonObject q = r.json("artInfoRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : r.store.where("artworks", "uid", text(q, "userId"))) {
                rows.add(detailHot(w, Store.text(Home.artInfo(r, w), "collect")));
            }
            return page(rows, q);
        });
        s.on("mobile/myself/cancelRelation", r -> {
            List<String> ids = Arrays.asList(r.str("artWorkId").split(","));
            int removed = r.store.remove("collects", c -> r.str("userId").equals(Store.text(c, "uid")) && ids.contains(Store.text(c, "artWorkId")));
            return removed == 0 ? Server.fail("收藏不存在") : Server.ok("取消成功", "取消成功");
        });
        // Viewing history (the works the user opened) and course records.
        s.on("mobile/myself/artWorkHistory", r -> {
            JsonObject q = r.json("SearchContentRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : newest(r.store.where("history", "userId", text(q, "userId")), "time")) {
                JsonObject w = r.store.find("artworks", "id", Store.text(h, "artWorkId"));
                if (w == null) {
                    continue;
                }
                JsonObject o = Store.pick(w, "id", "appreciateArtUrl", "createTime", "type");
                o.addProperty("artWorkName", Store.text(w, "name"));
                o.addProperty("nikeName", Store.text(w, "authorName"));
                o.addProperty("collect", Store.text(Home.artInfo(r, w), "collect"));
                o.addProperty("collectionCount", String.valueOf(r.store.where("collects", "artWorkId", Store.text(w, "id")).size()));
                rows.add(o);
            }
            return page(rows, q);
        });
        s.on("mobile/myself/deleteArtWorkHistoryInfoList", r -> {
            r.store.remove("history", h -> r.str("userId").equals(Store.text(h, "userId")));
            return Server.ok("清空成功", "清空成功");
        });
        s.on("mobile/myself/getCourseHistoryInfoList", r -> {
            JsonObject q = r.json("CourseHistoryInfoRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : newest(r.store.where("courseHistories", "userId", text(q, "userId")), "time")) {
                JsonObject c = r.store.find("courses", "cid", Store.text(h, "cid"));
                if (c != null) {
                    rows.add(Store.pick(c, "cid", "courseName", "coursePrice", "isPay", "studyCount", "courseFace"));
                }
            }
            return page(rows, q);
        });
        // Orders (Course adds one when a course is bought); the price paid is originalPrice.
        s.on("pc/order/findAllOrder", r -> {
            JsonObject q = r.json("orderRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newest(r.store.where("orders", "userId", text(q, "userId")), "createdDate")) {
                rows.add(order(r.store, o));
            }
            return page(rows, q);
        });
        s.on("pc/order/findOrderDetail", r -> {
            JsonObject o = r.store.find("orders", "orderId", r.str("orderId"));
            return o == null ? Server.fail("订单不存在") : Server.ok(order(r.store, o));
        });
        // Settings.
        s.on("mobile/myself/setting", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            if (u == null) {
                return Server.fail("用户不存在");
            }
            JsonObject b = Store.pick(u, "headPortrait", "nickName");
            b.addProperty("phone", Store.text(u, "userName"));
            return Server.ok(b);
        });
        s.on("mobile/myself/changeNickName", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            if (u == null) {
                return Server.fail("用户不存在");
            }
            u.addProperty("nickName", r.str("nickName"));
            return Server.ok("修改成功", "修改成功");
        });
        s.on("mobile/painter/updateUserHeadPortrait", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            Request.Upload f = r.files.get("file");
            if (u == null || f == null) {
                return Server.fail(u == null ? "用户不存在" : "请选择文件");
            }
            u.addProperty("headPortrait", r.store.putFile(f.fileName, f.bytes));
            return Server.ok(Store.text(u, "headPortrait"), "上传成功");
        });
        // The page background is the cover the artist page (getAuthorInfo) shows.
        s.on("mobile/user/uploadBackgroundFromArt", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("uid"));
            if (u == null || r.str("background") == null) {
                return Server.fail(u == null ? "用户不存在" : "请选择背景");
            }
            u.addProperty("cover", r.str("background"));
            return Server.ok("更换成功", "更换成功");
        });
        // The latest app version; the app compares it with its own.
        s.on("mobile/version/getLastVersion", r -> Server.ok(r.store.object("version")));
        // Help: the common questions and the user's own feedback; feedback is stored.
        s.on("mobile/onlineHelp/getOnlineHelpList", r -> {
            JsonObject q = r.json("OnlineHelpRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : r.store.table("helps")) {
                String owner = Store.text(h, "userId");
                if (owner == null || owner.equals(text(q, "userId"))) {
                    rows.add(Store.pick(h, "title", "suggest"));
                }
            }
            return page(rows, q);
        });
        s.on("mobile/onlineHelp/add", r -> {
            if (r.str("suggest") == null || r.str("suggest").trim().isEmpty()) {
                return Server.fail("请输入意见或建议");
            }
            JsonObject h = new JsonObject();
            h.addProperty("userId", r.str("userId"));
            h.addProperty("title", r.str("title"));
            h.addProperty("suggest", r.str("suggest"));
            h.addProperty("createTime", now());
            r.store.add("helps", "helpId", h);
            return Server.ok("提交成功", "提交成功");
        });
        // Messages of one kind, newest first, and marking one read.
        s.on("mobile/message/getMessageByType", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : newest(r.store.where("messages", "userId", r.str("userId")), "createTime")) {
                if (r.str("type") == null || r.str("type").equals(Store.text(m, "type"))) {
                    rows.add(m.deepCopy());
                }
            }
            return page(rows, r.body);
        });
        s.on("mobile/message/changeMessageStatus", r -> {
            JsonObject m = r.store.find("messages", "messageId", r.str("messageId"));
            if (m == null) {
                return Server.fail("消息不存在");
            }
            m.addProperty("status", "1");
            return Server.ok("已读", "已读");
        });
    }

    private static boolean following(Store store, String table, String key, String id, JsonObject me) {
        for (JsonObject f : store.where(table, key, id)) {
            if (Store.text(me, "uid").equals(Store.text(f, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The commenter's name, avatar and status on a comment row. */
    private static void addUser(JsonObject o, JsonObject user) {
        o.addProperty("nickName", Store.text(user, "nickName"));
        o.addProperty("headPortrait", Store.text(user, "headPortrait"));
        o.addProperty("status", Store.text(user, "status"));
    }

    /** An artwork as DetailHotBean. */
    private static JsonObject detailHot(JsonObject w, String collect) {
        JsonObject o = Store.pick(w, "id", "appreciateArtUrl", "name", "authorName", "createTime", "creationTime", "attention");
        o.addProperty("nickName", Store.text(w, "authorName"));
        o.addProperty("isCollect", collect);
        return o;
    }

    /** An order row as OrderlistBean: its status as a number (0 unpaid, 1 paid, 2 refunding, 3 refunded). */
    private static JsonObject order(Store store, JsonObject o) {
        JsonObject b = Store.pick(o, "orderId", "orderNo", "courseName", "courseFace", "coursePrice", "originalPrice",
                "couponAmount", "integralCount", "createdDate");
        b.addProperty("orderStatus", Arrays.asList("未支付", "已支付", "退款中", "已退款").indexOf(Store.text(o, "orderStatus")));
        return b;
    }

    /** The user's points: the sum of the grades of their point rows. */
    public static int points(Store store, String uid) {
        int sum = 0;
        for (JsonObject i : store.where("integrals", "userId", uid)) {
            sum += Integer.parseInt(Store.text(i, "grade"));
        }
        return sum;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
        rows.sort((a, b) -> String.valueOf(Store.text(b, timeKey)).compareTo(String.valueOf(Store.text(a, timeKey))));
        return rows;
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject q) {
        return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
    }

    private static String text(JsonObject q, String key) {
        return Store.text(q, key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
