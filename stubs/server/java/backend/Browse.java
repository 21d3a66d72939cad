// Part of stubs/server, the stand-in for the app's backend (see Server.java): browsing and artworks.
// Find's lists and search (mobile/discoverArt/*, the search labels, popular organisations), an
// artwork's detail, hot works, who collected it, collect/uncollect, set as cover, its comments and
// replies (details/comment/*), delete a work, and the Youth-100 detail. Follows are read from the tables
// Artist keeps ("follows": userId, artistUid; "orgFollows": userId, organizationId).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Browse implements Server.Area {

    static final String FAMOUS = "世界名画";

    @Override
    public void register(Server s) {
        // Labels of the Find drawer: type 0 materials, type 1 themes.
        s.on("mobile/index/mySelect", r -> {
            JsonArray labels = new JsonArray();
            for (JsonObject l : r.store.table("searchLabels")) {
                labels.add(Store.pick(l, "id", "name", "type"));
            }
            return Server.ok(labels);
        });
        // Original works (type "") or world masterpieces (type "1"), searched and filtered.
        s.on("mobile/discoverArt/original", r -> {
            JsonObject q = r.json("SearchContentRequest");
            String content = str(q, "content");
            String material = labelName(r.store, str(q, "typeDetail"));
            String topic = labelName(r.store, str(q, "topicDetail"));
            String format = str(q, "plateDetail");
            boolean famous = "1".equals(str(q, "type"));
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject a : Home.newestFirst(r.store.table("artworks"))) {
                String name = Store.text(a, "name") + " " + Store.text(a, "authorName");
                if (famous == FAMOUS.equals(Store.text(a, "type")) && (content == null || name.contains(content))
                        && (material == null || material.equals(Store.text(a, "material")))
                        && (topic == null || topic.equals(Store.text(a, "artTopic")))
                        && (format == null || format.equals(format(Store.text(a, "artSize"))))) {
                    works.add(a);
                }
            }
            if ("热门".equals(str(q, "sort"))) {
                works.sort(Comparator.comparingInt(a -> -count(a)));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : works) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(Store.text(a, "id")));
                o.addProperty("appreciateArtUrl", Store.text(a, "appreciateArtUrl"));
                o.addProperty("artWorkName", Store.text(a, "name"));
                o.addProperty("nikeName", Store.text(a, "authorName"));
                o.addProperty("createTime", Store.text(a, "createTime"));
                o.addProperty("collect", collected(r, a) ? "已收藏" : "未收藏");
                o.addProperty("collectionCount", Store.text(a, "attention"));
                JsonObject author = r.store.find("users", "uid", Store.text(a, "uid"));
                o.addProperty("status", FAMOUS.equals(Store.text(a, "type")) ? FAMOUS : Store.text(author, "status"));
                o.addProperty("type", Store.text(a, "type"));
                rows.add(o);
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        // Artists whose identity is complete, each with up to three works.
        s.on("mobile/discoverArt/artisticMaster", r -> {
            JsonObject q = r.json("SearchContentRequest");
            String content = str(q, "content");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : r.store.table("users")) {
                String status = Store.text(u, "status");
                if (!("VIP".equals(status) || "艺术家".equals(status)) || "身份信息未完善".equals(Store.text(u, "isPerfect"))
                        || content != null && !Store.text(u, "nickName").contains(content)) {
                    continue;
                }
                String uid = Store.text(u, "uid");
                JsonObject m = new JsonObject();
                m.addProperty("authorId", uid);
                m.addProperty("authorName", Store.text(u, "nickName"));
                m.addProperty("name", Store.text(u, "nickName"));
                m.addProperty("identity", Store.text(u, "identity"));
                m.addProperty("userProfile", Store.text(u, "headPortrait"));
                m.addProperty("status", status);
                m.addProperty("userAttention", String.valueOf(r.store.where("follows", "artistUid", uid).size()));
                m.addProperty("userIsAttention", follows(r, uid) ? "已关注" : "未关注");
                List<JsonObject> works = r.store.where("artworks", "uid", uid);
                m.addProperty("userArtWorkCount", String.valueOf(works.size()));
                m.add("lists", workBeans(r, works));
                rows.add(m);
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        s.on("mobile/organization/popularOrganization", r -> {
            JsonObject q = r.json("OrganizationRequest");
            String content = str(q, "content");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : r.store.table("organizations")) {
                String id = Store.text(o, "organizationId");
                if (content != null && !Store.text(o, "organizationName").contains(content)) {
                    continue;
                }
                JsonObject p = Store.pick(o, "organizationId", "organizationName", "headPortrait");
                List<JsonObject> works = organizationWorks(r.store, id);
                p.addProperty("artWorkCount", String.valueOf(works.size()));
                p.addProperty("userCount", String.valueOf(r.store.where("users", "organizationId", id).size()));
                p.addProperty("userAttention", String.valueOf(r.store.where("orgFollows", "organizationId", id).size()));
                p.addProperty("attention", followsOrganization(r, id) ? "已关注" : "未关注");
                p.addProperty("userProfile", Store.text(o, "introduction"));
                if (!works.isEmpty()) {
                    p.addProperty("appreciateArtUrl", Store.text(works.get(0), "appreciateArtUrl"));
                }
                p.add("lists", workBeans(r, works));
                rows.add(p);
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        s.on("mobile/artWorkDetail/getArtInfo", r -> {
            JsonObject q = r.json("artInfoRequest");
            JsonObject a = r.store.find("artworks", "id", str(q, "id"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            JsonObject d = Store.pick(a, "name", "appreciateArtUrl", "artSize", "material", "authorEssay", "createTime",
                    "artTopic", "videoUrl", "authorVoice", "artDescription", "appreciateUrlOne", "appreciateDetailOne",
                    "appreciateUrlTwo", "appreciateDetailTwo", "appreciateUrlThree", "appreciateDetailThree",
                    "sourceofWorks", "title", "uploadMethod");
            JsonObject extra = r.store.find("artworkExtras", "id", Store.text(a, "id"));
            if (extra != null) {
                for (String k : extra.keySet()) {
                    d.add(k, extra.get(k));
                }
            }
            d.addProperty("id", Long.parseLong(Store.text(a, "id")));
            d.addProperty("aattention", Store.text(a, "attention"));
            d.addProperty("isCollect", collected(r, a) ? "已收藏" : "未收藏");
            String uid = Store.text(a, "uid");
            JsonObject author = r.store.find("users", "uid", uid);
            if (author == null) {
                d.addProperty("userId", 0);
                d.addProperty("nickName", Store.text(a, "authorName"));
                d.addProperty("status", FAMOUS);
            } else {
                d.addProperty("userId", Long.parseLong(uid));
                for (String k : new String[]{"nickName", "headPortrait", "identity", "city", "status"}) {
                    d.addProperty(k, Store.text(author, k));
                }
                List<JsonObject> works = r.store.where("artworks", "uid", uid);
                d.addProperty("workCount", String.valueOf(works.size()));
                d.addProperty("uattention", String.valueOf(r.store.where("follows", "artistUid", uid).size()));
                d.addProperty("isAttention", follows(r, uid) ? "已关注" : "未关注");
                JsonArray list = new JsonArray();
                for (JsonObject w : works) {
                    list.add(Home.artInfo(r, w));
                }
                d.add("authorArtInfoResponseList", list);
                String orgId = Store.text(author, "organizationId");
                JsonObject org = r.store.find("organizations", "organizationId", orgId);
                if (org != null) {
                    long works2 = organizationWorks(r.store, orgId).size();
                    long users = r.store.where("users", "organizationId", orgId).size();
                    long fans = r.store.where("orgFollows", "organizationId", orgId).size();
                    String followed = followsOrganization(r, orgId) ? "已关注" : "未关注";
                    d.addProperty("organizationId", Long.parseLong(orgId));
                    d.addProperty("organizationName", Store.text(org, "organizationName"));
                    d.addProperty("organizationHeadPortrait", Store.text(org, "headPortrait"));
                    d.addProperty("artWorkCount", works2);
                    d.addProperty("userCount", users);
                    d.addProperty("attention", fans);
                    d.addProperty("userIsAttention", followed);
                    d.addProperty("organizationIdOne", Long.parseLong(orgId));
                    d.addProperty("organizationNameOne", Store.text(org, "organizationName"));
                    d.addProperty("organizationHeadPortraitOne", Store.text(org, "headPortrait"));
                    d.addProperty("artWorkCountOne", String.valueOf(works2));
                    d.addProperty("userCountOne", String.valueOf(users));
                    d.addProperty("attentionOne", String.valueOf(fans));
                    d.addProperty("userIsAttentionOne", followed);
                }
            }
            // Viewing a work while logged in records it in the user's history.
            if (r.user() != null) {
                JsonObject h = new JsonObject();
                h.addProperty("userId", Store.text(r.user(), "uid"));
                h.addProperty("artWorkId", Store.text(a, "id"));
                h.addProperty("time", now());
                r.store.add("history", "historyId", h);
            }
            return Server.ok(d);
        });
        // Other works of the same kind (type "1": masterpieces), most collected first.
        s.on("mobile/artWorkDetail/getHot", r -> {
            JsonObject q = r.json("TitleRequest");
            boolean famous = "1".equals(str(q, "type"));
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject a : r.store.table("artworks")) {
                if (famous == FAMOUS.equals(Store.text(a, "type")) && !Store.text(a, "id").equals(str(q, "artWorkId"))) {
                    works.add(a);
                }
            }
            works.sort(Comparator.comparingInt(a -> -count(a)));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : works) {
                rows.add(hotBean(r, a));
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        s.on("mobile/artWorkDetail/getCollectUserInfo", r -> {
            JsonObject a = r.store.find("artworks", "id", r.str("id"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            JsonArray heads = new JsonArray();
            boolean mine = false;
            for (JsonObject c : r.store.where("collects", "artWorkId", Store.text(a, "id"))) {
                mine |= Store.text(c, "uid").equals(r.str("currentId"));
                JsonObject u = r.store.find("users", "uid", Store.text(c, "uid"));
                if (u != null) {
                    JsonObject h = Store.pick(u, "uid", "headPortrait", "nickName", "identity");
                    h.addProperty("workCount", String.valueOf(r.store.where("artworks", "uid", Store.text(u, "uid")).size()));
                    h.addProperty("attention", String.valueOf(r.store.where("follows", "artistUid", Store.text(u, "uid")).size()));
                    heads.add(h);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("isCollect", mine ? "已收藏" : "未收藏");
            d.addProperty("attention", Store.text(a, "attention"));
            d.add("headPortraitResponseList", heads);
            return Server.ok(d);
        });
        // Collects the work for the user, or uncollects it when already collected.
        s.on("mobile/artWorkDetail/addCollect", r -> {
            String uid = r.str("uid");
            JsonObject a = r.store.find("artworks", "id", r.str("id"));
            if (a == null || r.store.find("users", "uid", uid) == null) {
                return Server.fail("作品不存在");
            }
            String id = Store.text(a, "id");
            boolean had = r.store.remove("collects", c -> uid.equals(Store.text(c, "uid")) && id.equals(Store.text(c, "artWorkId"))) > 0;
            if (!had) {
                JsonObject c = new JsonObject();
                c.addProperty("uid", uid);
                c.addProperty("artWorkId", id);
                c.addProperty("createTime", now());
                r.store.add("collects", "collectId", c);
            }
            a.addProperty("attention", String.valueOf(Math.max(0, count(a) + (had ? -1 : 1))));
            JsonObject d = new JsonObject();
            d.addProperty("isCollect", had ? "未收藏" : "已收藏");
            d.addProperty("attention", Store.text(a, "attention"));
            return Server.ok(d, had ? "取消收藏" : "收藏成功");
        });
        // Only the work's author may delete it.
        s.on("mobile/artWorkDetail/deleteArtWork", r -> {
            JsonObject a = r.store.find("artworks", "id", r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            if (r.user() == null || !Store.text(r.user(), "uid").equals(Store.text(a, "uid"))) {
                return Server.fail("只能删除自己的作品");
            }
            String id = Store.text(a, "id");
            r.store.remove("artworks", w -> w == a);
            r.store.remove("collects", c -> id.equals(Store.text(c, "artWorkId")));
            return Server.ok("删除成功", "删除成功");
        });
        s.on("mobile/user/uploadCover", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("uid"));
            if (u == null || r.str("cover") == null) {
                return Server.fail("请先登录");
            }
            u.addProperty("cover", r.str("cover"));
            return Server.ok(r.str("cover"), "封面修改成功");
        });
        // Comments of non-VIP users with their replies; VIP users' comments are the "famous comments".
        s.on("details/comment/getCommentList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.where("comments", "artId", str(r.json("allCommentListRequest"), "artId"))) {
                JsonObject u = r.store.find("users", "uid", Store.text(c, "userId"));
                if (!"VIP".equals(Store.text(u, "status"))) {
                    list.add(comment(r.store, c, u));
                }
            }
            return Server.ok(list);
        });
        s.on("details/comment/getVipCommentList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.where("comments", "artId", str(r.json("allCommentListRequest"), "artId"))) {
                JsonObject u = r.store.find("users", "uid", Store.text(c, "userId"));
                if ("VIP".equals(Store.text(u, "status"))) {
                    JsonObject f = Store.pick(c, "content", "createTime");
                    f.addProperty("nickName", Store.text(u, "nickName"));
                    f.addProperty("headPortrait", Store.text(u, "headPortrait"));
                    list.add(f);
                }
            }
            return Server.ok(list);
        });
        s.on("details/comment/newComment", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            if (u == null) {
                return Server.fail("请先登录");
            }
            if (r.store.find("artworks", "id", r.str("artId")) == null) {
                return Server.fail("作品不存在");
            }
            if (r.str("content") == null || r.str("content").trim().isEmpty()) {
                return Server.fail("评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", nextCommentId(r.store));
            c.addProperty("artId", r.str("artId"));
            c.addProperty("userId", Store.text(u, "uid"));
            c.addProperty("content", r.str("content"));
            c.addProperty("commentType", r.str("commentType"));
            c.addProperty("createTime", now());
            r.store.insert("comments", c);
            return Server.ok(comment(r.store, c, u), "评论成功");
        });
        // rcommentId names the comment, or a reply of it (a reply to a reply joins the same comment).
        s.on("details/comment/reply", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            if (u == null) {
                return Server.fail("请先登录");
            }
            String target = r.str("rcommentId");
            JsonObject c = r.store.find("comments", "commentId", target);
            if (c == null) {
                JsonObject reply = r.store.find("replies", "replyId", target);
                c = reply == null ? null : r.store.find("comments", "commentId", Store.text(reply, "commentId"));
            }
            if (c == null) {
                return Server.fail("评论不存在");
            }
            JsonObject rep = new JsonObject();
            rep.addProperty("replyId", nextCommentId(r.store));
            rep.addProperty("commentId", Store.text(c, "commentId"));
            rep.addProperty("userId", Store.text(u, "uid"));
            rep.addProperty("replyUserId", r.str("replyUserId"));
            rep.addProperty("replyContent", r.str("replyContent"));
            rep.addProperty("createTime", now());
            r.store.insert("replies", rep);
            return Server.ok(rep, "回复成功");
        });
        s.on("details/comment/deleteCommentByUid", r -> {
            JsonObject q = r.json("comment");
            List<String> ids = Arrays.asList(String.valueOf(str(q, "commentIds")).split(","));
            String uid = str(q, "userId");
            int n = r.store.remove("comments", c -> ids.contains(Store.text(c, "commentId")) && Store.text(c, "userId").equals(uid));
            if (n == 0) {
                return Server.fail("只能删除自己的评论");
            }
            r.store.remove("replies", p -> ids.contains(Store.text(p, "commentId")));
            return Server.ok("删除成功", "删除成功");
        });
        s.on("details/comment/deleteOneRyply", r -> {
            String uid = r.user() == null ? null : Store.text(r.user(), "uid");
            int n = r.store.remove("replies", p -> Store.text(p, "replyId").equals(r.str("replyId")) && Store.text(p, "userId").equals(uid));
            return n == 0 ? Server.fail("只能删除自己的回复") : Server.ok("删除成功", "删除成功");
        });
        s.on("mobile/artisticProduct/getArtisticProductDetail", r -> {
            JsonObject y = r.store.find("youth", "artisticProductId", r.str("artisticProductId"));
            if (y == null) {
                return Server.fail("作品不存在");
            }
            JsonObject d = y.deepCopy();
            JsonObject extra = r.store.find("youthExtras", "artisticProductId", Store.text(y, "artisticProductId"));
            if (extra != null) {
                for (String k : extra.keySet()) {
                    d.add(k, extra.get(k));
                }
            }
            String uid = Store.text(y, "userId");
            JsonObject author = r.store.find("users", "uid", uid);
            d.addProperty("headPortrait", Store.text(author, "headPortrait"));
            d.addProperty("city", Store.text(author, "city"));
            d.addProperty("identity", Store.text(author, "identity"));
            d.addProperty("userAttention", follows(r, uid) ? "已关注" : "未关注");
            d.addProperty("userAttentionCount", r.store.where("follows", "artistUid", uid).size());
            JsonArray works = new JsonArray();
            for (JsonObject w : r.store.where("artworks", "uid", uid)) {
                works.add(Store.pick(w, "id", "uid", "name", "createTime", "appreciateArtUrl", "material", "artTopic", "artSize", "attention"));
            }
            d.add("authorArtInfoResponses", works);
            d.addProperty("artWorkCount", works.size());
            d.addProperty("attentionCount", r.store.where("follows", "artistUid", uid).size());
            String orgId = Store.text(author, "organizationId");
            JsonObject org = r.store.find("organizations", "organizationId", orgId);
            d.addProperty("organizationAttention", org != null && followsOrganization(r, orgId) ? "已关注" : "未关注");
            if (org != null) {
                d.addProperty("organizationId", Integer.parseInt(orgId));
                d.addProperty("organizationName", Store.text(org, "organizationName"));
                d.addProperty("organizationHeadPortrait", Store.text(org, "headPortrait"));
                d.addProperty("organizationArtWorkCount", organizationWorks(r.store, orgId).size());
                d.addProperty("organizationAttentionCount", r.store.where("orgFollows", "organizationId", orgId).size());
            }
            return Server.ok(d);
        });
    }

    /** A comment as CommentlistModel, with its replies. */
    static JsonObject comment(Store store, JsonObject c, JsonObject u) {
        JsonObject o = Store.pick(c, "commentId", "userId", "content", "createTime");
        o.addProperty("nickName", Store.text(u, "nickName"));
        o.addProperty("headPortrait", Store.text(u, "headPortrait"));
        o.addProperty("status", Store.text(u, "status"));
        JsonArray replies = new JsonArray();
        for (JsonObject p : store.where("replies", "commentId", Store.text(c, "commentId"))) {
            JsonObject ru = store.find("users", "uid", Store.text(p, "userId"));
            JsonObject rep = Store.pick(p, "replyId", "userId", "replyContent", "createTime");
            rep.addProperty("content", Store.text(p, "replyContent"));
            rep.addProperty("nickName", Store.text(ru, "nickName"));
            rep.addProperty("headPortrait", Store.text(ru, "headPortrait"));
            rep.addProperty("status", Store.text(ru, "status"));
            replies.add(rep);
        }
        o.add("replyResponseList", replies);
        return o;
    }

    /** Comments and replies share one id sequence, so a reply's rcommentId names one of them only. */
    private static String nextCommentId(Store store) {
        int max = 0;
        for (String t : new String[]{"comments", "replies"}) {
            for (JsonObject row : store.table(t)) {
                max = Math.max(max, Integer.parseInt(Store.text(row, t.equals("comments") ? "commentId" : "replyId")));
            }
        }
        return String.valueOf(max + 1);
    }

    /** An artwork as DetailHotBean. */
    static JsonObject hotBean(Request r, JsonObject a) {
        JsonObject o = Store.pick(a, "appreciateArtUrl", "name", "authorName", "createTime", "creationTime", "attention");
        o.addProperty("id", Long.parseLong(Store.text(a, "id")));
        o.addProperty("nickName", Store.text(a, "authorName"));
        o.addProperty("isCollect", collected(r, a) ? "已收藏" : "未收藏");
        return o;
    }

    /** Up to three works as masterWorkBean. */
    private static JsonArray workBeans(Request r, List<JsonObject> works) {
        JsonArray list = new JsonArray();
        for (JsonObject w : works.subList(0, Math.min(3, works.size()))) {
            JsonObject b = Store.pick(w, "id", "type", "appreciateArtUrl", "name", "attention");
            b.addProperty("collect", collected(r, w) ? "已收藏" : "未收藏");
            list.add(b);
        }
        return list;
    }

    private static List<JsonObject> organizationWorks(Store store, String orgId) {
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject u : store.where("users", "organizationId", orgId)) {
            works.addAll(store.where("artworks", "uid", Store.text(u, "uid")));
        }
        return works;
    }

    static boolean collected(Request r, JsonObject a) {
        JsonObject u = r.user();
        for (JsonObject c : r.store.where("collects", "artWorkId", Store.text(a, "id"))) {
            if (u != null && Store.text(u, "uid").equals(Store.text(c, "uid"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean follows(Request r, String artistUid) {
        JsonObject u = r.user();
        for (JsonObject f : r.store.where("follows", "artistUid", artistUid)) {
            if (u != null && Store.text(u, "uid").equals(Store.text(f, "userId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean followsOrganization(Request r, String orgId) {
        JsonObject u = r.user();
        for (JsonObject f : r.store.where("orgFollows", "organizationId", orgId)) {
            if (u != null && Store.text(u, "uid").equals(Store.text(f, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The name of a label by id, or null for none. */
    private static String labelName(Store store, String id) {
        JsonObject l = id == null ? null : store.find("searchLabels", "id", id);
        return l == null ? null : Store.text(l, "name");
    }

    /** "1" landscape, "2" portrait, "3" square, from an artSize like "60x80". */
    private static String format(String size) {
        String[] wh = size == null ? new String[0] : size.replaceAll("[^0-9.x]", "").split("x");
        if (wh.length != 2) {
            return null;
        }
        int c = Double.compare(Double.parseDouble(wh[0]), Double.parseDouble(wh[1]));
        return c > 0 ? "1" : c < 0 ? "2" : "3";
    }

    private static int count(JsonObject a) {
        String n = Store.text(a, "attention");
        return n == null ? 0 : Integer.parseInt(n);
    }

    /** A member of a JSON request as text; null when absent or empty. */
    static String str(JsonObject q, String key) {
        String v = q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString() : null;
        return v == null || v.isEmpty() ? null : v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
