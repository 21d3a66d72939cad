// Part of stubs/server, the stand-in for the app's backend (see Server.java): the artist and
// organisation pages. An artist's header, works, albums, life entries and introduction; following
// an artist ("follows": userId follows artistUid) or an organisation ("orgFollows": userId,
// organizationId); an organisation's news, artists (users with its organizationId), works (theirs),
// introduction, life entries and events ("activities"); VIP comments on an artist (commentType 0)
// or an organisation (2), kept in "courseComments" beside the course comments, because the app
// deletes them all through details/courseComment/deleteCommentByUid (see Course).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Artist implements Server.Area {

    @Override
    public void register(Server s) {
        // ArterHomeBean: uid is the artist, userId the viewer.
        s.on("mobile/user/getAuthorInfo", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("uid"));
            if (u == null) {
                return Server.fail("艺术家不存在");
            }
            String uid = Store.text(u, "uid");
            JsonObject b = Store.pick(u, "uid", "nickName", "city", "identity", "status", "headPortrait", "cover");
            JsonArray works = new JsonArray();
            for (JsonObject a : r.store.where("artworks", "uid", uid)) {
                works.add(Home.artInfo(r, a));
            }
            b.addProperty("workCount", String.valueOf(works.size()));
            b.addProperty("attention", String.valueOf(r.store.where("follows", "artistUid", uid).size()));
            b.addProperty("userAttention", follows(r.store, r.str("userId"), uid) ? "已关注" : "未关注");
            b.add("authorArtInfoResponseList", works);
            return Server.ok(b);
        });
        // Follows the artist, or unfollows when already following.
        s.on("mobile/user/addAttention", r -> {
            String artist = r.str("artistUid");
            String user = r.str("othersUid");
            if (r.store.find("users", "uid", user) == null || r.store.find("users", "uid", artist) == null) {
                return Server.fail("用户不存在");
            }
            boolean now = !follows(r.store, user, artist);
            if (now) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", user);
                f.addProperty("artistUid", artist);
                r.store.add("follows", "followId", f);
            } else {
                r.store.remove("follows", f -> user.equals(Store.text(f, "userId")) && artist.equals(Store.text(f, "artistUid")));
            }
            int count = r.store.where("follows", "artistUid", artist).size();
            JsonObject b = new JsonObject();
            b.addProperty("artistUid", artist);
            b.addProperty("isAttention", now ? "已关注" : "未关注");
            b.addProperty("attention", String.valueOf(count));
            b.addProperty("attentionCount", count);
            return Server.ok(b, now ? "关注成功" : "取消关注");
        });
        // The artist's albums: "全部作品" first, then each album (the private one only to its owner).
        // A work is in an album when the album's artWorkIds hold it or the work's albumId names it.
        s.on("mobile/painter/artWorkAlbumIndex", r -> {
            String uid = r.str("userId");
            List<JsonObject> works = r.store.where("artworks", "uid", uid);
            JsonArray albums = new JsonArray();
            albums.add(album(r, "0", "全部作品", works));
            for (JsonObject al : r.store.where("albums", "uid", uid)) {
                if ("隐私画册".equals(Store.text(al, "albumName")) && !uid.equals(r.str("currentId"))) {
                    continue;
                }
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject a : works) {
                    if (inAlbum(al, a)) {
                        in.add(a);
                    }
                }
                albums.add(album(r, Store.text(al, "albumId"), Store.text(al, "albumName"), in));
            }
            return Server.ok(albums);
        });
        s.on("mobile/album/editAlbum", r -> {
            JsonObject al = r.store.find("albums", "albumId", r.str("albumId"));
            if (al == null) {
                return Server.fail("画册不存在");
            }
            if (empty(r.str("albumName"))) {
                return Server.fail("请输入画册名称");
            }
            al.addProperty("albumName", r.str("albumName"));
            return Server.ok(r.str("albumId"), "修改成功");
        });
        s.on("mobile/album/deleteAlbum", r -> {
            String id = r.str("albumId");
            if (r.store.remove("albums", al -> id != null && id.equals(Store.text(al, "albumId"))) == 0) {
                return Server.fail("画册不存在");
            }
            for (JsonObject a : r.store.where("artworks", "albumId", id)) {
                a.remove("albumId");
            }
            return Server.ok(id, "删除成功");
        });
        // LifeTimeBean of an artist: userId is the artist, currentId the viewer.
        s.on("mobile/painter/userLifeIndex", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            if (u == null) {
                return Server.fail("艺术家不存在");
            }
            JsonObject b = lifeTime(r.store, "uid", Store.text(u, "uid"), Store.text(u, "introduction"));
            JsonObject org = r.store.find("organizations", "organizationId", Store.text(u, "organizationId"));
            b.addProperty("organizationId", org == null ? 0 : Long.parseLong(Store.text(org, "organizationId")));
            if (org != null) {
                String id = Store.text(org, "organizationId");
                b.addProperty("organizationName", Store.text(org, "organizationName"));
                b.addProperty("organizationHeadPortrait", Store.text(org, "headPortrait"));
                b.addProperty("userCount", r.store.where("users", "organizationId", id).size());
                b.addProperty("artWorkCount", orgWorks(r.store, id).size());
                b.addProperty("attention", r.store.where("orgFollows", "organizationId", id).size());
                b.addProperty("userIsAttention", orgFollows(r.store, r.str("currentId"), id) ? "已关注" : "未关注");
            }
            return Server.ok(b);
        });
        // type 1 任职, 2 艺术, 3 比赛 (the app's radio buttons); timePoint yyyy-M-d or yyyy-MM-dd.
        s.on("mobile/userLife/add", r -> {
            if (r.store.find("users", "uid", r.str("userId")) == null) {
                return Server.fail("用户不存在");
            }
            if (empty(r.str("eventName")) || empty(r.str("achievement"))) {
                return Server.fail("请填写单位和职位");
            }
            JsonObject e = new JsonObject();
            for (String k : new String[]{"userId", "type", "timePoint", "eventName", "achievement", "place"}) {
                e.addProperty(k, r.str(k));
            }
            e.addProperty("uid", r.str("userId"));
            e.remove("userId");
            r.store.add("lifeEvents", "id", e);
            return Server.ok(Store.text(e, "id"), "保存成功");
        });
        s.on("mobile/userLife/deleteUserLife", r -> {
            String id = r.str("userListId");
            return r.store.remove("lifeEvents", e -> id != null && id.equals(Store.text(e, "id"))) == 0
                    ? Server.fail("生平不存在") : Server.ok(id, "删除成功");
        });
        s.on("mobile/userLife/addIntroduction", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            if (u == null) {
                return Server.fail("用户不存在");
            }
            u.addProperty("introduction", r.str("introduction"));
            return Server.ok(r.str("userId"), "保存成功");
        });
        s.on("mobile/painter/saveEditUserIndex", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("userId"));
            if (u == null) {
                return Server.fail("用户不存在");
            }
            u.addProperty("city", r.str("address"));
            u.addProperty("identity", r.str("identity"));
            return Server.ok(r.str("userId"), "保存成功");
        });
        s.on("mobile/painter/vipPainterCommentList", r -> {
            JsonObject q = r.json("PainterCommentRequest");
            return Server.ok(vipComments(r.store, "0", "painterId", Store.text(q, "painterId"), q));
        });
        s.on("mobile/painter/addPainterComment", r -> addVipComment(r, "painterId", r.str("painterId")));
        // OrganizeInforBean: userId is the viewer.
        s.on("mobile/organization/getOrganizationNews", r -> {
            JsonObject org = r.store.find("organizations", "organizationId", r.str("organizationId"));
            if (org == null) {
                return Server.fail("机构不存在");
            }
            String id = Store.text(org, "organizationId");
            List<JsonObject> works = orgWorks(r.store, id);
            JsonObject b = Store.pick(org, "headPortrait", "cityAddress");
            b.addProperty("id", id);
            b.addProperty("name", Store.text(org, "organizationName"));
            boolean followed = orgFollows(r.store, r.str("userId"), id);
            b.addProperty("attention", followed ? "已关注" : "未关注");
            b.addProperty("userAttention", String.valueOf(r.store.where("orgFollows", "organizationId", id).size()));
            b.addProperty("artWorkCount", String.valueOf(works.size()));
            b.addProperty("userCount", String.valueOf(r.store.where("users", "organizationId", id).size()));
            List<String> materials = new ArrayList<>();
            for (JsonObject a : works) {
                if (!materials.contains(Store.text(a, "material"))) {
                    materials.add(Store.text(a, "material"));
                }
            }
            b.addProperty("types", materials.isEmpty() ? "暂无藏品" : String.join(" ", materials));
            if (!works.isEmpty()) {
                b.addProperty("appreciateArtUrl", Store.text(works.get(0), "appreciateArtUrl"));
            }
            JsonArray acts = new JsonArray();
            for (JsonObject a : r.store.where("activities", "organizationId", id)) {
                acts.add(activity(a));
            }
            b.add("activityInfoResponseList", acts);
            return Server.ok(b);
        });
        s.on("mobile/organization/getOrganizationAllAuthor", r -> {
            JsonObject q = r.json("UserRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "organizationId", Store.text(q, "organizationId"))) {
                JsonObject a = Store.pick(u, "nickName", "headPortrait", "identity");
                a.addProperty("id", Store.text(u, "uid"));
                rows.add(a);
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        s.on("mobile/organization/getOrganizationAllArtWorks", r -> {
            JsonObject q = r.json("OrganizationArtWorkRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : orgWorks(r.store, Store.text(q, "organizationId"))) {
                JsonObject w = Store.pick(a, "id", "appreciateArtUrl", "name", "createTime", "material", "artTopic", "artSize", "attention");
                if ("世界名画".equals(Store.text(a, "type"))) {
                    w.addProperty("newType", "世界名画");
                }
                w.addProperty("collect", r.store.where("collects", "artWorkId", Store.text(a, "id")).stream()
                        .anyMatch(c -> Store.text(c, "uid").equals(Store.text(q, "userId"))) ? "已收藏" : "未收藏");
                rows.add(w);
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        s.on("mobile/organization/userLifeOrganizationIndex", r -> {
            JsonObject org = r.store.find("organizations", "organizationId", r.str("organizationId"));
            if (org == null) {
                return Server.fail("机构不存在");
            }
            return Server.ok(lifeTime(r.store, "organizationId", Store.text(org, "organizationId"), Store.text(org, "introduction")));
        });
        s.on("mobile/organization/addOrganizeAttention", r -> {
            String user = r.str("userId");
            String id = r.str("organizationId");
            if (r.store.find("users", "uid", user) == null || r.store.find("organizations", "organizationId", id) == null) {
                return Server.fail("机构不存在");
            }
            boolean now = !orgFollows(r.store, user, id);
            if (now) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", user);
                f.addProperty("organizationId", id);
                r.store.add("orgFollows", "followId", f);
            } else {
                r.store.remove("orgFollows", f -> user.equals(Store.text(f, "userId")) && id.equals(Store.text(f, "organizationId")));
            }
            JsonObject b = new JsonObject();
            b.addProperty("status", now ? "已关注" : "未关注");
            b.addProperty("userAttention", String.valueOf(r.store.where("orgFollows", "organizationId", id).size()));
            return Server.ok(b, now ? "关注成功" : "取消关注");
        });
        s.on("mobile/activity/getActivityListApp", r -> {
            JsonObject q = r.json("activityListRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.store.where("activities", "organizationId", Store.text(q, "organizationId"))) {
                rows.add(activity(a));
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        s.on("mobile/organization/vipCommentList", r -> {
            JsonObject q = r.json("OrganizationCommentRequest");
            return Server.ok(vipComments(r.store, "2", "organizationId", Store.text(q, "organizationId"), q));
        });
        s.on("mobile/organization/addOrganizationComment", r -> addVipComment(r, "organizationId", r.str("organizationId")));
    }

    static boolean follows(Store store, String user, String artist) {
        for (JsonObject f : store.where("follows", "userId", user)) {
            if (Store.text(f, "artistUid").equals(artist)) {
                return true;
            }
        }
        return false;
    }

    static boolean orgFollows(Store store, String user, String org) {
        for (JsonObject f : store.where("orgFollows", "userId", user)) {
            if (Store.text(f, "organizationId").equals(org)) {
                return true;
            }
        }
        return false;
    }

    /** The works of the organisation's artists. */
    static List<JsonObject> orgWorks(Store store, String org) {
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject u : store.where("users", "organizationId", org)) {
            works.addAll(store.where("artworks", "uid", Store.text(u, "uid")));
        }
        return works;
    }

    private static boolean inAlbum(JsonObject album, JsonObject work) {
        if (Store.text(album, "albumId").equals(Store.text(work, "albumId"))) {
            return true;
        }
        if (album.has("artWorkIds")) {
            for (com.google.gson.JsonElement e : album.getAsJsonArray("artWorkIds")) {
                if (e.getAsString().equals(Store.text(work, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject album(Request r, String id, String name, List<JsonObject> works) {
        JsonObject b = new JsonObject();
        b.addProperty("albumAndArtWorkId", id);
        b.addProperty("albumName", name);
        JsonArray list = new JsonArray();
        String[] keys = {"artWorkUrlOne", "artWorkUrlTwo", "artWorkUrlThree", "artWorkUrlFour"};
        for (int i = 0; i < works.size(); i++) {
            list.add(Home.artInfo(r, works.get(i)));
            if (i < 4) {
                b.addProperty(keys[i], Store.text(works.get(i), "appreciateArtUrl"));
            }
        }
        b.add("list", list);
        b.addProperty("count", String.valueOf(works.size()));
        return b;
    }

    /** LifeTimeBean's introduction and life entries (newest first, grouped by date) of an owner. */
    private static JsonObject lifeTime(Store store, String ownerKey, String owner, String introduction) {
        List<JsonObject> events = new ArrayList<>(store.where("lifeEvents", ownerKey, owner));
        events.sort((a, b) -> date(Store.text(b, "timePoint")).compareTo(date(Store.text(a, "timePoint"))));
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        for (JsonObject e : events) {
            byDate.computeIfAbsent(Store.text(e, "timePoint"), k -> new JsonArray())
                    .add(Store.pick(e, "id", "type", "eventName", "achievement", "place"));
        }
        JsonArray vo = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("createTime", e.getKey());
            m.add("userLifeSecondResponses", e.getValue());
            vo.add(m);
        }
        JsonObject b = new JsonObject();
        if (!empty(introduction)) {
            b.addProperty("introduction", introduction);
        }
        b.add("userLifeListVo", vo);
        return b;
    }

    /** yyyy-M-d as a sortable yyyy-MM-dd. */
    private static String date(String d) {
        String[] p = d.split("-");
        return p.length != 3 ? d : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static JsonObject activity(JsonObject a) {
        return Store.pick(a, "activityName", "activityStartTime", "activityEndTime", "fileUrl", "status", "acUrl");
    }

    /** A VIPCommentPageBean of the comments of one type on one artist or organisation, newest first. */
    private static JsonObject vipComments(Store store, String type, String key, String id, JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("courseComments", key, id)) {
            if (type.equals(Store.text(c, "commentType"))) {
                JsonObject u = store.find("users", "uid", Store.text(c, "userId"));
                JsonObject o = Store.pick(c, "commentId", "content", "createTime");
                o.add("nickName", u.get("nickName"));
                o.add("headPortrait", u.get("headPortrait"));
                rows.add(0, o);
            }
        }
        return Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10));
    }

    /** Only VIP users comment on artists and organisations. */
    private static JsonObject addVipComment(Request r, String key, String id) {
        JsonObject u = r.store.find("users", "uid", r.str("userId"));
        if (u == null || !"VIP".equals(Store.text(u, "status"))) {
            return Server.fail("仅VIP用户可以评论");
        }
        if (empty(r.str("content"))) {
            return Server.fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", r.str("userId"));
        c.addProperty(key, id);
        c.addProperty("commentType", r.str("commentType"));
        c.addProperty("content", r.str("content"));
        c.addProperty("createTime", Course.now());
        r.store.add("courseComments", "commentId", c);
        return Server.ok(Store.text(c, "createTime"), "评论成功");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
