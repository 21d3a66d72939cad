// Part of stubs/server (see Server.java): stand-ins for the two open-platform servers the app asks
// directly, which can't be had here. WeChat's code-for-openid exchange (sns/oauth2/access_token,
// WXEntryActivity, host from pictures.weixin) and Weibo's users/show (2/users/show.json,
// WbAuthUtils, host from pictures.weibo). They answer in those servers' own shapes, from the
// "wxCodes" rows (code -> openid, the codes the WeChat app hands out) and the "weiboUsers" rows.
package backend;

import com.google.gson.JsonObject;

public class Social implements Server.Area {

    @Override
    public void register(Server s) {
        s.on("sns/oauth2/access_token", r -> {
            JsonObject c = r.store.find("wxCodes", "code", r.str("code"));
            if (c == null || !"authorization_code".equals(r.str("grant_type"))) {
                return error("errcode", 40029, "errmsg", "invalid code");
            }
            JsonObject o = new JsonObject();
            o.addProperty("access_token", "wx-access-" + r.str("code"));
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", "wx-refresh-" + r.str("code"));
            o.addProperty("openid", Store.text(c, "openid"));
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        });
        s.on("2/users/show.json", r -> {
            JsonObject u = r.store.find("weiboUsers", "id", r.str("uid"));
            if (u == null || r.str("access_token") == null) {
                return error("error_code", 20003, "error", "User does not exists!");
            }
            return u.deepCopy();
        });
    }

    private static JsonObject error(String codeKey, int code, String msgKey, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(codeKey, code);
        o.addProperty(msgKey, msg);
        return o;
    }
}
