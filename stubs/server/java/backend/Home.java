// Part of stubs/server, the stand-in for the app's backend (see Server.java): the welcome banner and
// the home feed HomeFragment loads (mobile/index/*, the Youth-100 list, the message badge counts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers one handler per route on the Server. Each handler reads its request body, filters or
 * sorts rows from the store's tables, and wraps the result in Server.ok. List routes page their
 * rows through Store.page, with page 1 and size 10 when pageNum or pageSize is absent or null.
 * artInfo marks each artwork as collected or not for the requesting user. newestFirst sorts the
 * given list in place by comparing createTime strings.
 */
public class Home implements Server.Area {

    /** The fields of ArterHomeBean.ArtInforModel, the item of every artwork list. */
    static final String[] ART_INFO = {"id", "uid", "appreciateArtUrl", "name", "authorName", "createTime",
            "material", "artTopic", "artSize", "attention", "artWorkId", "createTimeSecond", "creationTime", "type"};

    @Override
    public void register(Server s) {
        s.on("mobile/index/indexUrl", r -> Server.ok(r.store.object("banner")));
        // Original works, newest first.
        s.on("mobile/index/firstIndex", r -> {
            JsonObject q = r.json("IndexArtWorkRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newestFirst(r.store.table("artworks"))) {
                if (!"世界名画".equals(Store.text(a, "type"))) {
                    rows.add(artInfo(r, a));
                }
            }
            return Server.ok(Store.page(rows, num(q, "pageNum", 1), num(q, "pageSize", 10)));
        });
        s.on("mobile/index/worldMasterpiece", r -> {
            JsonObject q = r.json("IndexArtWorkRequest");
            String type = q.has("type") ? q.get("type").getAsString() : "世界名画";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.store.where("artworks", "type", type)) {
                rows.add(artInfo(r, a));
            }
            return Server.ok(Store.page(rows, num(q, "pageNum", 1), num(q, "pageSize", 10)));
        });
        // Artists whose identity is complete, and the courses.
        s.on("mobile/index/getAllAuthor", r -> {
            JsonArray authors = new JsonArray();
            for (JsonObject u : r.store.table("users")) {
                String status = Store.text(u, "status");
                if (("VIP".equals(status) || "艺术家".equals(status)) && "身份信息已完善".equals(Store.text(u, "isPerfect"))) {
                    JsonObject a = Store.pick(u, "nickName", "headPortrait", "identity");
                    a.addProperty("id", Store.text(u, "uid"));
                    authors.add(a);
                }
            }
            JsonArray courses = new JsonArray();
            for (JsonObject c : r.store.table("courses")) {
                courses.add(Store.pick(c, "cid", "courseName", "coursePrice", "isPay", "studyCount", "courseFace"));
            }
            JsonObject data = new JsonObject();
            data.add("authorVos", authors);
            data.add("courseResponses", courses);
            return Server.ok(data);
        });
        s.on("mobile/artisticProduct/getArtisticProductList", r -> {
            JsonObject q = r.json("ArtisticProductListRequest");
            String name = q.has("artisticProductName") && !q.get("artisticProductName").isJsonNull()
                    ? q.get("artisticProductName").getAsString() : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject y : r.store.table("youth")) {
                if (name == null || Store.text(y, "artisticProductName").contains(name)) {
                    rows.add(Store.pick(y, "artisticProductId", "artisticProductName", "artisticProductUrl",
                            "artisticProductCreateTime", "nickName"));
                }
            }
            return Server.ok(Store.page(rows, num(q, "pageNum", 1), num(q, "pageSize", 10)));
        });
        // Unread messages of the user per kind (type 1 system, 2 interaction, 3 follow, 4 consumption,
        // 5 hot, 6 activity), with the time of the latest hot and activity message.
        s.on("mobile/message/messageFirstIndex", r -> {
            int[] unread = new int[7];
            String[] latest = new String[7];
            for (JsonObject m : r.store.where("messages", "userId", r.str("userId"))) {
                int type = Integer.parseInt(Store.text(m, "type"));
                if ("0".equals(Store.text(m, "status"))) {
                    unread[type]++;
                }
                String time = Store.text(m, "createTime");
                if (latest[type] == null || time.compareTo(latest[type]) > 0) {
                    latest[type] = time;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("systeamCount", unread[1]);
            data.addProperty("interactionCount", unread[2]);
            data.addProperty("followCount", unread[3]);
            data.addProperty("consumptionCount", unread[4]);
            data.addProperty("hotCount", unread[5]);
            data.addProperty("activityCount", unread[6]);
            if (latest[5] != null) {
                data.addProperty("hotTime", latest[5]);
            }
            if (latest[6] != null) {
                data.addProperty("activityTime", latest[6]);
            }
            return Server.ok(data);
        });
    }

    /** An artwork as ArtInforModel, with "collect" for the requesting user. */
    static JsonObject artInfo(Request r, JsonObject a) {
        JsonObject o = Store.pick(a, ART_INFO);
        JsonObject user = r.user();
        boolean collected = false;
        if (user != null) {
            for (JsonObject c : r.store.where("collects", "uid", Store.text(user, "uid"))) {
                collected |= Store.text(a, "id").equals(Store.text(c, "artWorkId"));
            }
        }
        o.addProperty("collect", collected ? "已收藏" : "未收藏");
        return o;
    }

    /** The rows by createTime, the latest first (rows without one last). */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        java.util.function.Function<JsonObject, String> time = a -> a.has("createTime") ? Store.text(a, "createTime") : "";
        rows.sort((a, b) -> time.apply(b).compareTo(time.apply(a)));
        return rows;
    }

    static int num(JsonObject q, String key, int def) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsInt() : def;
    }
}
