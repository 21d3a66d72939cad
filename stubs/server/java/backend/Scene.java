// Part of stubs/server, the stand-in for the app's backend (see Server.java): the share data the
// detail screens' share sheets ask for (mobile/artWorkDetail/shareUrl) before they hand a work to
// WeChat or Weibo.
package backend;

import com.google.gson.JsonObject;

public class Scene implements Server.Area {

    @Override
    public void register(Server s) {
        // type 0: an original work, 1: a world-famous painting; each has its own H5 page.
        s.on("mobile/artWorkDetail/shareUrl", r -> {
            String id = r.str("artWorkId");
            JsonObject work = r.store.find("artworks", "id", id);
            if (work == null) {
                return Server.fail("作品不存在");
            }
            JsonObject share = Store.pick(work, "name", "authorEssay", "appreciateArtUrl");
            share.addProperty("shareUrl", "1".equals(r.str("type"))
                    ? "https://www.gallery.example/mobile/#/painting-detail?paintingId=" + id + "&type=1"
                    : "https://www.paintings.example/mobile/#/painting-detail?paintingId=" + id);
            return Server.ok(share);
        });
    }
}
