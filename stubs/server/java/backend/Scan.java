// Part of stubs/server, the stand-in for the app's backend (see Server.java): the works an AI scan
// matched (mobile/artWorkDetail/getBaiDuArtWorkList). The app sends the ids and types of the briefs
// Baidu's search answered (types: 0 an artwork, 1 a famous painting, 3 a Youth-100 work); the reply
// lists those works in the order asked, as AIResultListAPI.AIResultItemEntity.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Scan implements Server.Area {

    @Override
    public void register(Server s) {
        s.on("mobile/artWorkDetail/getBaiDuArtWorkList", r -> {
            String[] ids = r.str("artWorkIds") == null ? new String[0] : r.str("artWorkIds").split(",");
            String[] types = r.str("types") == null ? new String[0] : r.str("types").split(",");
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(ids.length, types.length); i++) {
                JsonObject item = item(r.store, types[i], ids[i]);
                if (item != null) {
                    list.add(item);
                }
            }
            return Server.ok(list);
        });
    }

    private static JsonObject item(Store store, String type, String id) {
        JsonObject o = new JsonObject();
        if ("0".equals(type) || "1".equals(type)) {
            JsonObject a = store.find("artworks", "id", id);
            if (a == null || "1".equals(type) != "世界名画".equals(Store.text(a, "type"))) {
                return null;
            }
            o.addProperty("artworkId", id);
            o.addProperty("artWorkName", Store.text(a, "name"));
            o.addProperty("authorName", Store.text(a, "authorName"));
            o.addProperty("appreciateArtUrl", Store.text(a, "appreciateArtUrl"));
            o.addProperty("1".equals(type) ? "oldWorldMasterpieceTime" : "creationTime", Store.text(a, "creationTime"));
            JsonObject author = store.find("users", "uid", Store.text(a, "uid"));
            if (author != null) {
                o.addProperty("nickName", Store.text(author, "nickName"));
            }
        } else if ("3".equals(type)) {
            JsonObject y = store.find("youth", "artisticProductId", id);
            if (y == null) {
                return null;
            }
            o.addProperty("artworkId", id);
            o.addProperty("artWorkName", Store.text(y, "artisticProductName"));
            o.addProperty("authorName", Store.text(y, "nickName"));
            o.addProperty("nickName", Store.text(y, "nickName"));
            o.addProperty("appreciateArtUrl", Store.text(y, "artisticProductUrl"));
            o.addProperty("creationTime", Store.text(y, "artisticProductCreateTime"));
        } else {
            return null;
        }
        o.addProperty("type", type);
        return o;
    }
}
