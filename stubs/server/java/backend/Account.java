// Part of stubs/server, the stand-in for the app's backend (see Server.java): the account endpoints
// (mobile/user/*: login, WeChat/Weibo login, SMS code, register, bind, change password or mobile,
// log out, picture upload). Users are rows of the "users" table; a login hands out a token that
// later requests send back raw as Authorization.
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

public class Account implements Server.Area {

    private final Random random = new Random();

    @Override
    public void register(Server s) {
        s.on("mobile/user/userLogin", r -> {
            JsonObject u = r.store.find("users", "userName", r.str("userName"));
            if (u == null || !Store.text(u, "password").equals(r.str("password"))) {
                return Server.fail("密码或账号错误!");
            }
            return Server.ok(loginBean(r.store, u), "登录成功");
        });
        s.on("mobile/user/wxLogin", r -> {
            JsonObject u = r.store.find("users", "wxOpenId", r.str("wxOpenId"));
            return u == null ? Server.fail("该微信账户未绑定") : Server.ok(loginBean(r.store, u), "登录成功");
        });
        s.on("mobile/user/wbLogin", r -> {
            JsonObject u = r.store.find("users", "wbOpenId", r.str("wbOpenId"));
            return u == null ? Server.fail("该微博账户未绑定") : Server.ok(loginBean(r.store, u), "登录成功");
        });
        // type 1: register, 2: change or forgotten password, 3: third-party bind, 4: frame owner check.
        // The code is the reply's data; the app compares it with what the user types.
        s.on("mobile/user/getVitification", r -> {
            String phone = r.str("telephone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Server.fail("手机号码格式不正确");
            }
            boolean known = r.store.find("users", "userName", phone) != null;
            if ("1".equals(r.str("type")) && known) {
                return Server.fail("该号码已注册");
            }
            if ("2".equals(r.str("type")) && !known) {
                return Server.fail("该号码未注册");
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            r.store.codes.put(phone, code);
            return Server.ok(code, "验证码已发送");
        });
        s.on("mobile/user/userRegister", r -> {
            String phone = r.str("userName");
            if (!codeMatches(r.store, phone, r.str("vitifaction"))) {
                return Server.fail("验证码不正确");
            }
            if (r.store.find("users", "userName", phone) != null) {
                return Server.fail("该号码已注册");
            }
            boolean artist = "艺术家".equals(r.str("status"));
            JsonObject u = new JsonObject();
            u.addProperty("userName", phone);
            u.addProperty("password", r.str("password"));
            u.addProperty("nickName", isEmpty(r.str("nickName")) ? phone : r.str("nickName"));
            u.addProperty("headPortrait", !isEmpty(r.str("headPortrait")) ? r.str("headPortrait")
                    : Store.text(r.store.object("defaults"), "headPortrait"));
            u.addProperty("status", artist ? "艺术家" : "普通用户");
            u.addProperty("isPerfect", artist ? "身份信息未完善" : "身份信息已完善");
            u.addProperty("reviewStatus", "0");
            bindOpenIds(r, u);
            r.store.add("users", "uid", u);
            r.store.codes.remove(phone);
            return Server.ok(loginBean(r.store, u), "注册成功");
        });
        // Binds the pending WeChat/Weibo openid to a registered number and logs it in.
        s.on("mobile/user/codeJudge", r -> {
            String phone = r.str("userName");
            if (!codeMatches(r.store, phone, r.str("vitifaction"))) {
                return Server.fail("验证码不正确");
            }
            JsonObject u = r.store.find("users", "userName", phone);
            if (u == null) {
                return Server.fail("该号码未注册");
            }
            bindOpenIds(r, u);
            return Server.ok(loginBean(r.store, u), "绑定成功");
        });
        s.on("mobile/user/changePassword", r -> {
            JsonObject u = r.store.find("users", "userName", r.str("userName"));
            if (u == null) {
                return Server.fail("该号码未注册");
            }
            if (!codeMatches(r.store, r.str("userName"), r.str("code"))) {
                return Server.fail("验证码不正确");
            }
            u.addProperty("password", r.str("password"));
            r.store.logout(Store.text(u, "uid"));
            return Server.ok(Store.text(u, "uid"), "修改密码成功");
        });
        s.on("mobile/user/updateUserName", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("uid"));
            String phone = r.str("userName");
            if (u == null) {
                return Server.fail("用户不存在");
            }
            if (!codeMatches(r.store, phone, r.str("vitifaction"))) {
                return Server.fail("验证码不正确");
            }
            if (r.store.find("users", "userName", phone) != null) {
                return Server.fail("该号码已注册");
            }
            u.addProperty("userName", phone);
            r.store.codes.remove(phone);
            return Server.ok(phone, "修改成功");
        });
        // The artist's identity data from DataAuthenticateActivity: the account becomes an artist
        // with complete identity, awaiting review (reviewStatus stays "0" until approved).
        s.on("mobile/user/submitIdentify", r -> {
            JsonObject u = r.store.find("users", "uid", r.str("uid"));
            if (u == null) {
                return Server.fail("用户不存在");
            }
            for (String key : new String[]{"trueName", "cardNo", "cardFront", "cardBack"}) {
                u.addProperty(key, r.str(key));
            }
            u.addProperty("status", "艺术家");
            u.addProperty("isPerfect", "身份信息已完善");
            u.addProperty("reviewStatus", "0");
            return Server.ok(loginBean(r.store, u), "提交成功");
        });
        s.on("mobile/user/outLogin", r -> {
            r.store.logout(r.str("uid"));
            return Server.ok("退出成功", "退出成功");
        });
        // Multipart "file": kept by the server; data is the URL it is served under.
        s.on("mobile/user/upload", r -> {
            Request.Upload f = r.files.get("file");
            if (f == null) {
                return Server.fail("请选择文件");
            }
            return Server.ok(r.store.putFile(f.fileName, f.bytes), "上传成功");
        });
    }

    /** Keeps the WeChat/Weibo openids the request carries (the app sends "" for none). */
    private static void bindOpenIds(Request r, JsonObject u) {
        for (String key : new String[]{"wxOpenId", "wbOpenId"}) {
            if (!isEmpty(r.str(key))) {
                u.addProperty(key, r.str(key));
            }
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean codeMatches(Store store, String phone, String code) {
        return phone != null && code != null && code.equals(store.codes.get(phone));
    }

    /** The LoginBean the app reads, with a new token. */
    static JsonObject loginBean(Store store, JsonObject u) {
        JsonObject b = Store.pick(u, "uid", "userName", "nickName", "headPortrait", "status", "isPerfect",
                "reviewStatus", "wxOpenId", "wbOpenId");
        b.addProperty("token", store.login(Store.text(u, "uid")));
        return b;
    }
}
