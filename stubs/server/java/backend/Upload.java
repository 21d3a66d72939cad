// Part of stubs/server, the stand-in for the app's backend (see Server.java): uploading an artwork in
// steps and editing it again (mobile/uploadArt/*, mobile/material/add, mobile/album/add). The work is a
// row of "artworks" that grows with each step; uploaded pictures and videos are kept by the Store and
// served under /files. Labels ("labels": type 1 material, 2 work label, 3 topic, 4 size) come from
// stubs/server/data/upload.json; albums are Artist's ("albums": albumId, uid, albumName, artWorkIds).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers one handler per route on the Server; each handler reads request fields through r.str,
 * replies through Server.ok or Server.fail, and changes the Store's rows in place. Most handlers
 * after step 1 fetch the work through work(), which returns the row only when the requesting user
 * (r.user()) owns it, so another user's id fails exactly like a missing one. Optional members go
 * through set(), so a null or empty field removes the member instead of storing it. inAlbum counts
 * a work as in an album when either the work's albumId or the album's artWorkIds names it, and
 * updateArtNews removes the id from every artWorkIds list before it sets albumId. expandArtWork
 * reads detail pictures from Map text with the DETAIL pattern and fills at most three numbered
 * slots, after first clearing all three.
 */
public class Upload implements Server.Area {

    /** The one private album of each user (Artist shows it only to its owner). */
    private static final String PRIVATE = "隐私画册";
    private static final String[] ORDINAL = {"One", "Two", "Three"};
    /** One picture of WorksExtendActivity's urlDetails: a java.util.Map's "{path=.., detail=..}" text. */
    private static final Pattern DETAIL = Pattern.compile("\\{([^{}]*)\\}");

    @Override
    public void register(Server s) {
        // Step 1: name, artist and date; the reply is the new work's id.
        s.on("mobile/uploadArt/ordinaryWrite", r -> {
            if (r.store.find("users", "uid", r.str("userId")) == null) {
                return Server.fail("请先登录");
            }
            JsonObject a = new JsonObject();
            a.addProperty("uid", r.str("userId"));
            set(a, "name", r.str("artName"));
            set(a, "authorName", r.str("authorName"));
            set(a, "creationTime", r.str("creationTime"));
            set(a, "artSize", r.str("artSize"));
            a.addProperty("createTime", LocalDate.now().toString());
            a.addProperty("attention", "0");
            a.addProperty("type", "0");
            r.store.add("artworks", "id", a);
            a.addProperty("artWorkId", Store.text(a, "id"));
            return Server.ok(Store.text(a, "id"));
        });
        s.on("mobile/uploadArt/editArtWorkIndexOne", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            JsonObject o = Store.pick(a, "authorName", "creationTime");
            o.addProperty("artWorkName", Store.text(a, "name"));
            return Server.ok(o);
        });
        s.on("mobile/uploadArt/updateEditArtWorkIndexOne", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            set(a, "name", r.str("name"));
            set(a, "authorName", r.str("authorName"));
            set(a, "creationTime", r.str("creationTime"));
            return Server.ok(null, "修改成功");
        });
        // Step 2: the picture. uploadArtWork keeps the file; uploadOrdinaryArtWork makes it the work's.
        s.on("mobile/uploadArt/uploadArtWork", r -> {
            Request.Upload f = r.files.get("file");
            if (f == null || f.bytes.length == 0) {
                return Server.fail("请选择图片");
            }
            String url = r.store.putFile(f.fileName, f.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("prototypeUrl", url);
            o.addProperty("compressedGraphUrl", url);
            return Server.ok(o, "上传成功");
        });
        s.on("mobile/uploadArt/uploadOrdinaryArtWork", r -> {
            JsonObject a = work(r, r.str("artworkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            set(a, "appreciateArtUrl", r.str("url"));
            set(a, "appreciatePrototypeArtUrl", r.str("compressedGraphUrl"));
            return Server.ok(Store.pick(a, "artWorkId", "appreciateArtUrl"));
        });
        s.on("mobile/uploadArt/editArtWorkIndexAuthorEssay", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            return a == null ? Server.fail("作品不存在")
                    : Server.ok(Store.pick(a, "appreciateArtUrl", "authorEssay", "appreciatePrototypeArtUrl"));
        });
        // Step 3: the essay.
        s.on("mobile/uploadArt/updateArt", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            set(a, "authorEssay", r.str("authorEssay"));
            return Server.ok(null);
        });
        // Step 4: album, material, topic and size. defaultStatus "1" lists the public albums, "0" the private.
        s.on("mobile/uploadArt/findAlbumList", r -> {
            boolean priv = "0".equals(r.str("defaultStatus"));
            JsonArray albums = new JsonArray();
            for (JsonObject al : r.store.where("albums", "uid", r.str("userId"))) {
                if (PRIVATE.equals(Store.text(al, "albumName")) == priv) {
                    albums.add(album(r.store, al));
                }
            }
            JsonObject o = new JsonObject();
            o.add("materials", labels(r.store, "1"));
            o.add("topics", labels(r.store, "3"));
            o.add("sizes", labels(r.store, "4"));
            o.add("albums", albums);
            return Server.ok(o);
        });
        s.on("mobile/album/add", r -> {
            String name = r.str("albumName");
            for (JsonObject al : r.store.where("albums", "uid", r.str("userId"))) {
                if (Store.text(al, "albumName").equals(name)) {
                    return Server.fail("画册已存在");
                }
            }
            JsonObject al = new JsonObject();
            al.addProperty("uid", r.str("userId"));
            al.addProperty("albumName", name);
            al.add("artWorkIds", new JsonArray());
            r.store.add("albums", "albumId", al);
            return Server.ok(null, "创建成功");
        });
        s.on("mobile/uploadArt/updateArtNews", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            JsonObject al = r.store.find("albums", "albumId", r.str("albumId"));
            if (a == null || al == null) {
                return Server.fail(a == null ? "作品不存在" : "画册不存在");
            }
            // The work moves: it leaves any album that listed it.
            for (JsonObject other : r.store.table("albums")) {
                if (other.has("artWorkIds")) {
                    other.getAsJsonArray("artWorkIds").remove(new JsonPrimitive(Store.text(a, "id")));
                }
            }
            set(a, "artTopic", r.str("artTopic"));
            set(a, "material", r.str("material"));
            set(a, "artSize", r.str("artSize"));
            set(a, "albumId", r.str("albumId"));
            return Server.ok(Store.text(a, "id"));
        });
        s.on("mobile/uploadArt/editArtWorkThree", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            JsonObject o = new JsonObject();
            for (JsonObject al : r.store.where("albums", "uid", Store.text(a, "uid"))) {
                if (inAlbum(al, a)) {
                    o.add("albums", album(r.store, al));
                }
            }
            set(o, "typeId", labelId(r.store, "1", Store.text(a, "material")));
            set(o, "topicId", labelId(r.store, "3", Store.text(a, "artTopic")));
            set(o, "sizeId", labelId(r.store, "4", Store.text(a, "artSize")));
            return Server.ok(o);
        });
        // Step 5: the work's labels, at most three names joined by ",".
        s.on("mobile/uploadArt/editArtWorkGetTitle", r -> Server.ok(labels(r.store, "2")));
        s.on("mobile/material/add", r -> {
            String name = r.str("name");
            if (labelId(r.store, r.str("type"), name) != null) {
                return Server.fail("标签已存在");
            }
            JsonObject l = new JsonObject();
            l.addProperty("name", name);
            l.addProperty("type", r.str("type"));
            r.store.add("labels", "id", l);
            return Server.ok(l, "添加成功");
        });
        s.on("mobile/uploadArt/editGetArtWorkTitle", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            JsonObject o = new JsonObject();
            String title = Store.text(a, "title");
            String[] names = title == null || title.isEmpty() ? new String[0] : title.split(",");
            for (int i = 0; i < Math.min(3, names.length); i++) {
                o.addProperty("title" + ORDINAL[i] + "Id", names[i]);
            }
            return Server.ok(o);
        });
        s.on("mobile/uploadArt/changeArtTitle", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            a.addProperty("title", r.str("title") == null ? "" : r.str("title"));
            return Server.ok(Store.text(a, "id"));
        });
        // Step 6: detail pictures, a video and the description.
        s.on("mobile/uploadArt/upload", r -> storeFile(r));
        s.on("mobile/uploadArt/addVideo", r -> storeFile(r));
        s.on("mobile/uploadArt/editArtWorkDetail", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            return Server.ok(Store.pick(a, "artDescription", "appreciateUrlOne", "appreciateDetailOne",
                    "appreciateUrlTwo", "appreciateDetailTwo", "appreciateUrlThree", "appreciateDetailThree"));
        });
        s.on("mobile/uploadArt/expandArtWork", r -> {
            JsonObject a = work(r, r.str("artWorkId"));
            if (a == null) {
                return Server.fail("作品不存在");
            }
            for (String n : ORDINAL) {
                a.remove("appreciateUrl" + n);
                a.remove("appreciateDetail" + n);
            }
            Matcher m = DETAIL.matcher(r.str("urlDetails") == null ? "" : r.str("urlDetails"));
            for (int i = 0; i < ORDINAL.length && m.find(); i++) {
                String path = null;
                String detail = null;
                for (String kv : m.group(1).split(", (?=(path|detail)=)")) {
                    if (kv.startsWith("path=")) {
                        path = kv.substring(5);
                    } else if (kv.startsWith("detail=")) {
                        detail = kv.substring(7);
                    }
                }
                set(a, "appreciateUrl" + ORDINAL[i], path);
                set(a, "appreciateDetail" + ORDINAL[i], detail);
            }
            set(a, "artDescription", r.str("artDescription"));
            set(a, "videoUrl", r.str("videoUrl"));
            return Server.ok(Store.text(a, "id"), "上传成功");
        });
    }

    /** The work, when it belongs to the requesting user. */
    private static JsonObject work(Request r, String id) {
        JsonObject a = r.store.find("artworks", "id", id);
        JsonObject user = r.user();
        return a == null || user == null || !Store.text(user, "uid").equals(Store.text(a, "uid")) ? null : a;
    }

    private static JsonObject storeFile(Request r) {
        Request.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) {
            return Server.fail("请选择文件");
        }
        return Server.ok(r.store.putFile(f.fileName, f.bytes), "上传成功");
    }

    /** An album as UploadAblumBean: its count and the pictures of its first four works. */
    private static JsonObject album(Store store, JsonObject al) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.text(al, "albumId"));
        o.addProperty("albumName", Store.text(al, "albumName"));
        o.addProperty("publicOrPrivate", PRIVATE.equals(Store.text(al, "albumName")));
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject a : store.where("artworks", "uid", Store.text(al, "uid"))) {
            if (inAlbum(al, a)) {
                works.add(a);
            }
        }
        o.addProperty("count", String.valueOf(works.size()));
        for (int i = 0; i < Math.min(4, works.size()); i++) {
            set(o, "artWorkUrl" + (i < 3 ? ORDINAL[i] : "Four"), Store.text(works.get(i), "appreciateArtUrl"));
        }
        return o;
    }

    /** As in Artist: a work is in an album when its albumId names it or the album's artWorkIds hold it. */
    private static boolean inAlbum(JsonObject al, JsonObject work) {
        return Store.text(al, "albumId").equals(Store.text(work, "albumId"))
                || al.has("artWorkIds") && al.getAsJsonArray("artWorkIds").contains(new JsonPrimitive(Store.text(work, "id")));
    }

    private static JsonArray labels(Store store, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject l : store.where("labels", "type", type)) {
            a.add(Store.pick(l, "id", "name", "type"));
        }
        return a;
    }

    private static String labelId(Store store, String type, String name) {
        for (JsonObject l : store.where("labels", "type", type)) {
            if (Store.text(l, "name").equals(name)) {
                return Store.text(l, "id");
            }
        }
        return null;
    }

    /** Sets a member, leaving it out when the value is null or empty (the app reads "" as null). */
    private static void set(JsonObject o, String key, String value) {
        if (value == null || value.isEmpty()) {
            o.remove(key);
        } else {
            o.addProperty(key, value);
        }
    }
}
