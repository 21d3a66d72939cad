// Part of stubs/server, the stand-in for the app's backend (see Server.java): the smart-frame labels
// (Url.Ble, com.valratro.api): a label's frame details and the artwork bound to it, the label's RFID
// access password, the frame owner's authentication (the code comes from mobile/user/getVitification,
// type 4), writing an artwork to a label and undoing it, circulation records, and reader firmware.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Ble implements Server.Area {

    /** The frame fields of BleFrameInfoEntityV2, kept on each label row. */
    static final String[] FRAME = {"brand", "brandSeries", "productName", "canvasType", "canvasName", "texture",
            "coating", "artLabelSize", "woodiness", "specification", "qualityLevel", "standard", "place",
            "telephone", "otherNews"};

    @Override
    public void register(Server s) {
        s.on("mobile/artLabel/getArtLabelDetail", r -> {
            JsonObject label = r.store.find("artLabels", "artLabelNo", r.str("artLabelNo"));
            if (label == null) {
                return Server.ok(null, "不存在");
            }
            JsonObject data = Store.pick(label, FRAME);
            data.addProperty("artLabelStatus", label.has("artworkId"));
            return Server.ok(data);
        });
        // The artwork a label's tag names (its artist and work ids), with the label's frame and its
        // circulation history.
        s.on("mobile/uploadArt/secondBluetoothWrite", r -> {
            JsonObject art = r.store.find("artworks", "id", r.str("artWorkId"));
            if (art == null || !Store.text(art, "uid").equals(r.str("userId"))) {
                return Server.ok(null, "作品不存在");
            }
            JsonObject label = r.store.find("artLabels", "artworkId", Store.text(art, "id"));
            JsonObject data = label == null ? new JsonObject() : Store.pick(label, FRAME);
            for (String k : new String[]{"appreciateArtUrl", "name", "createTime", "artTopic", "artSize", "authorName"}) {
                if (art.has(k)) {
                    data.add(k, art.get(k));
                }
            }
            data.addProperty("artWorkId", Store.text(art, "id"));
            data.addProperty("userAttention", Store.text(art, "attention") == null ? "0" : Store.text(art, "attention"));
            JsonObject author = r.store.find("users", "uid", Store.text(art, "uid"));
            if (author != null) {
                data.add("city", author.get("city"));
                data.add("identity", author.get("identity"));
            }
            JsonArray list = new JsonArray();
            String labelNo = label == null ? null : Store.text(label, "artLabelNo");
            for (JsonObject c : r.store.table("circulations")) {
                if (Store.text(art, "id").equals(Store.text(c, "artworkId")) || labelNo != null && labelNo.equals(Store.text(c, "artlabelNo"))) {
                    JsonObject item = Store.pick(c, "circulationTime", "attribution");
                    item.addProperty("artworkId", Store.text(art, "id"));
                    JsonObject person = r.store.find("users", "uid", Store.text(c, "attributionPerson"));
                    item.addProperty("attributionPerson", person == null ? Store.text(c, "attributionPerson") : Store.text(person, "nickName"));
                    list.add(item);
                }
            }
            data.add("circulationList", list);
            return Server.ok(data);
        });
        // The frame owner proves who they are with the SMS code and their password.
        s.on("mobile/uploadArt/authentication", r -> {
            String mobile = r.str("mobile");
            String code = r.str("code");
            if (code == null || !code.equals(r.store.codes.get(mobile))) {
                return Server.fail("验证码不正确");
            }
            JsonObject u = r.store.find("users", "userName", mobile);
            if (u == null || !Store.text(u, "password").equals(r.str("password"))) {
                return Server.fail("密码错误");
            }
            r.store.codes.remove(mobile);
            return Server.ok("认证成功");
        });
        s.on("mobile/artLabel/getArtLabelPassWord", r -> {
            JsonObject label = r.store.find("artLabels", "artLabelNo", r.str("artLabelNo"));
            return label == null ? Server.fail("标签不存在") : Server.ok(Store.text(label, "passWord"));
        });
        // A new artwork of the user, bound to the label; data is its id, which the app writes to the tag.
        s.on("mobile/uploadArt/bluetoothWrite", r -> {
            JsonObject label = r.store.find("artLabels", "artLabelNo", r.str("artlabelNo"));
            JsonObject user = r.store.find("users", "uid", r.str("userId"));
            if (label == null) {
                return Server.fail("标签不存在");
            }
            if (user == null) {
                return Server.fail("用户不存在");
            }
            if (label.has("artworkId")) {
                return Server.fail("该标签已绑定作品");
            }
            String name = r.str("artName");
            if (name == null || name.isEmpty()) {
                return Server.fail("请输入作品名称");
            }
            JsonObject art = new JsonObject();
            art.addProperty("uid", r.str("userId"));
            art.addProperty("name", name);
            art.addProperty("authorName", r.str("authorName"));
            art.addProperty("createTime", r.str("creationTime"));
            art.addProperty("creationTime", r.str("creationTime"));
            art.addProperty("attention", "0");
            art.addProperty("type", "0");
            r.store.add("artworks", "id", art);
            art.addProperty("artWorkId", Store.text(art, "id"));
            label.addProperty("artworkId", Store.text(art, "id"));
            label.addProperty("pictureFrameId", r.str("pictureFrameId"));
            return Server.ok(Store.text(art, "id"));
        });
        // After a failed tag write: the label is freed of the artwork just bound to it.
        s.on("mobile/artLabel/deleteArtLabelArtWork", r -> {
            JsonObject label = r.store.find("artLabels", "artLabelNo", r.str("artLabelNo"));
            if (label == null) {
                return Server.fail("标签不存在");
            }
            String artworkId = Store.text(label, "artworkId");
            label.remove("artworkId");
            label.remove("pictureFrameId");
            r.store.remove("artworks", a -> artworkId != null && artworkId.equals(Store.text(a, "id")));
            return Server.ok("删除成功");
        });
        s.on("mobile/circulation/add", r -> {
            String labelNo = r.str("artlabelNo");
            if (r.store.find("artLabels", "artLabelNo", labelNo) == null) {
                return Server.fail("标签不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("artlabelNo", labelNo);
            if (r.str("artworkId") != null) {
                c.addProperty("artworkId", r.str("artworkId"));
            }
            c.addProperty("attribution", r.str("attribution"));
            c.addProperty("attributionPerson", r.str("attributionPerson"));
            c.addProperty("circulationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            r.store.add("circulations", "id", c);
            return Server.ok(Store.text(c, "id"));
        });
        // data: the address of the newest firmware when it is newer than the reader's, else none.
        s.on("mobile/artLabel/getFirmwareVersion", r -> {
            String current = r.str("firmwareVersionNo");
            JsonObject newest = null;
            for (JsonObject f : r.store.table("firmware")) {
                String v = Store.text(f, "version");
                if ((current == null || v.compareTo(current) > 0) && (newest == null || v.compareTo(Store.text(newest, "version")) > 0)) {
                    newest = f;
                }
            }
            return newest == null ? Server.ok(null, "已是最新版本") : Server.ok(Store.text(newest, "file"), Store.text(newest, "version"));
        });
    }
}
