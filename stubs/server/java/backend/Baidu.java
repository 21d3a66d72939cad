// Part of stubs/server (see Server.java): the stand-in for Baidu's image search (Url.Baidu, whose host
// setting pictures.baidu points at this server's root). It answers in Baidu's own shape, with no "code"
// key (BaiduController's success rule): the access token (oauth/2.0/token, for the clients of the
// "baiduClients" table) and the similar-image search (.../similar/search) over the pictures of the
// "similarImages" table, each added with its brief and cont_sign as similar/add would have.
// The search really compares pictures: each is reduced to an 8x8 grid of average colours, and the
// score is 1 - (mean difference of the cells) / 64; the images scoring at least 0.5 are answered,
// best first. Errors come as Baidu's error_code/error_msg.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Baidu implements Server.Area {

    static final int TOKEN_SECONDS = 2592000;
    static final double MIN_SCORE = 0.5;

    @Override
    public void register(Server s) {
        s.on("oauth/2.0/token", r -> {
            JsonObject client = r.store.find("baiduClients", "client_id", r.str("client_id"));
            if (!"client_credentials".equals(r.str("grant_type"))) {
                return error("unsupported_grant_type", "The authorization grant type is not supported");
            }
            if (client == null || !Store.text(client, "client_secret").equals(r.str("client_secret"))) {
                return error("invalid_client", "unknown client id");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "24." + UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("expires_in", TOKEN_SECONDS);
            token.addProperty("client_id", Store.text(client, "client_id"));
            r.store.add("baiduTokens", "n", token.deepCopy());
            token.remove("client_id");
            return token;
        });
        s.on("rest/2.0/image-classify/v1/realtime_search/similar/search", r -> {
            if (r.store.find("baiduTokens", "access_token", r.str("access_token")) == null) {
                return searchError(110, "Access token invalid or no longer valid");
            }
            double[] probe = r.str("image") == null ? null : grid(Base64.getDecoder().decode(r.str("image")));
            if (probe == null) {
                return searchError(216201, "image format error");
            }
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject row : r.store.table("similarImages")) {
                String url = Store.text(row, "url");
                double[] stored = grid(r.store.file(url.substring(url.indexOf("/files/") + 7)));
                double score = stored == null ? 0 : 1 - distance(probe, stored) / 64;
                if (score >= MIN_SCORE) {
                    JsonObject hit = Store.pick(row, "brief", "cont_sign");
                    hit.addProperty("score", Math.round(score * 10000) / 10000.0);
                    hits.add(hit);
                }
            }
            hits.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
            JsonArray result = new JsonArray();
            hits.forEach(result::add);
            JsonObject reply = new JsonObject();
            reply.addProperty("log_id", System.nanoTime());
            reply.addProperty("result_num", result.size());
            reply.add("result", result);
            return reply;
        });
    }

    /** The picture's 8x8 grid of average red, green and blue values; null when it is no PNG/JPEG picture. */
    static double[] grid(byte[] bytes) throws IOException {
        BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) {
            return null;
        }
        double[] g = new double[8 * 8 * 3];
        int[] n = new int[64];
        int w = img.getWidth();
        int h = img.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                int cell = (y * 8 / h) * 8 + x * 8 / w;
                g[cell * 3] += (rgb >> 16) & 255;
                g[cell * 3 + 1] += (rgb >> 8) & 255;
                g[cell * 3 + 2] += rgb & 255;
                n[cell]++;
            }
        }
        for (int i = 0; i < g.length; i++) {
            g[i] /= Math.max(1, n[i / 3]);
        }
        return g;
    }

    static double distance(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs(a[i] - b[i]);
        }
        return sum / a.length;
    }

    private static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    private static JsonObject searchError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }
}
