package com.evnelia.pictures.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.Backend;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CodeEditView;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Log in, WeChat and Weibo sign-in (the test answers as those apps), register, bind a
 * mobile, become an artist, change password or mobile, log out; each through the real screens
 * against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void pastFirstRun() {
        SharedPreferencesUtil.putBoolean(ctx(), "first_open", false);
        SharedPreferencesUtil.setServiceBoolean(ctx(), "agree_open", false);
        App.setOpenId("");
        App.setWbOpenId("");
        App.setNickName("");
        App.setHeadimgUrl("");
    }

    @Test
    public void logInWithMobileAndPassword() {
        Activity home = logIn("13800000004", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", Backend.server().store.userByToken(UserUtils.getToken(ctx())).get("uid").getAsString());
        assertEquals("123456", UserUtils.getPassword(ctx()));
        assertEquals("艺术家", UserUtils.getIdentity(ctx()));
        assertEquals(1, UserUtils.getReviewStatus(ctx()));
        // an approved artist gets the upload button
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_center).getVisibility());
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        Activity login = open(LoginActivity.class, null);
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "13800000001");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        assertEquals("密码或账号错误!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", UserUtils.getUserId(ctx()));
    }

    @Test
    public void logInWithWeChat() {
        Activity login = open(LoginActivity.class, null);
        click(login, R.id.iv_wechat);
        Activity entry = weChatAnswers("wx-code-0001");
        Intent home = Backend.nextStarted(entry);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("wx-openid-0001", UserUtils.getWXOpenid(ctx()));
        assertEquals("wx-refresh-wx-code-0001", Utils.getShared2(ctx(), "refresh_token"));
        assertEquals("1", Backend.server().store.userByToken(UserUtils.getToken(ctx())).get("uid").getAsString());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void logInWithWeibo() {
        Activity login = open(LoginActivity.class, null);
        click(login, R.id.iv_wb);
        assertEquals("微博客户端未安装", ShadowToast.getTextOfLatestToast());
        weiboAnswers(login, "wb-openid-0002");
        Intent home = Backend.nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("wb-openid-0002", UserUtils.getWbOpenid(ctx()));
        assertEquals("VIP", UserUtils.getIdentity(ctx()));
        assertEquals("2", Backend.server().store.userByToken(UserUtils.getToken(ctx())).get("uid").getAsString());
    }

    @Test
    public void registerWithMobileCodePasswordAndNickname() throws Exception {
        Activity login = open(LoginActivity.class, null);
        click(login, R.id.ll_register);
        Activity mobile = follow(login, RegisterMobileActivity.class);
        TextView agreement = mobile.findViewById(R.id.register_tv);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Activity page = follow(mobile, ServiceAgreementActivity.class);
        assertEquals("file:///android_asset/register_agreement.html", shadowOf(findView(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        Activity psd = passCode(mobile, "13900000006");
        type(psd, R.id.et_psd, "abc1234");
        click(psd, R.id.tv_point);
        Activity nick = follow(psd, RegisterNickActivity.class);
        String avatar = pickPhoto(nick, R.id.ll_seticon);
        assertEquals(View.VISIBLE, nick.findViewById(R.id.iv_headicon).getVisibility());
        type(nick, R.id.et_nickName, "新用户");
        click(nick, R.id.tv_commit);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), Backend.nextStarted(nick).getComponent().getClassName());

        JsonObject u = Backend.server().store.find("users", "userName", "13900000006");
        assertEquals("abc1234", u.get("password").getAsString());
        assertEquals("新用户", u.get("nickName").getAsString());
        assertUploaded(avatar, u.get("headPortrait").getAsString());
        assertEquals("普通用户", u.get("status").getAsString());
        assertEquals(u.get("uid").getAsString(), Backend.server().store.userByToken(UserUtils.getToken(ctx())).get("uid").getAsString());
        assertEquals("abc1234", UserUtils.getPassword(ctx()));
    }

    @Test
    public void registrationStepsCheckTheirInput() {
        Activity mobile = open(RegisterMobileActivity.class, new Intent().putExtra("register_role", 1));
        click(mobile, R.id.tv_verifity);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.et_mobile, "12345");
        click(mobile, R.id.tv_verifity);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.et_mobile, "13800000001");
        click(mobile, R.id.tv_verifity);
        assertEquals("请勾选注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) mobile.findViewById(R.id.cb_select)).setChecked(true);
        click(mobile, R.id.tv_verifity);
        assertEquals("该号码已注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mobile).getNextStartedActivity());

        Activity code = open(RegisterCodeActivity.class, new Intent().putExtra("register_role", 1)
                .putExtra("mobile", "13900000099").putExtra("code", "123456"));
        typeCode(code, "654321");
        click(code, R.id.tv_next);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        Activity psd = open(RegisterPsdActivity.class, new Intent().putExtra("register_role", 1));
        type(psd, R.id.et_psd, "12345");
        click(psd, R.id.tv_point);
        assertEquals("请输入6-10位的密码", ShadowToast.getTextOfLatestToast());
        Activity nick = open(RegisterNickActivity.class, new Intent().putExtra("register_role", 1));
        click(nick, R.id.tv_commit);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nick).getNextStartedActivity());
    }

    @Test
    public void unboundWeChatRegistersANewNumber() {
        Activity login = open(LoginActivity.class, null);
        click(login, R.id.iv_wechat);
        Activity entry = weChatAnswers("wx-code-0009");
        assertTrue(Backend.waitFor(() -> "该微信账户未绑定".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("wx-openid-0009", App.getOpenId());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take));
        Activity mobile = follow(entry, RegisterMobileActivity.class);
        Activity psd = passCode(mobile, "13900000007");
        assertEquals("13900000007", psd.getIntent().getStringExtra("mobile"));
        type(psd, R.id.et_psd, "123456");
        click(psd, R.id.tv_point);
        Activity nick = follow(psd, RegisterNickActivity.class);
        type(nick, R.id.et_nickName, "微信新人");
        click(nick, R.id.tv_commit);
        assertEquals(HomeActivity.class.getName(), Backend.nextStarted(nick).getComponent().getClassName());
        JsonObject u = Backend.server().store.find("users", "userName", "13900000007");
        assertEquals("wx-openid-0009", u.get("wxOpenId").getAsString());
        assertEquals("wx-openid-0009", UserUtils.getWXOpenid(ctx()));
        assertEquals("", App.getOpenId());
    }

    @Test
    public void unboundWeiboBindsARegisteredNumber() {
        Activity login = open(LoginActivity.class, null);
        weiboAnswers(login, "wb-openid-0009");
        assertEquals("该微博账户未绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("微博新人", App.getNickName());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take));
        Activity mobile = follow(login, RegisterMobileActivity.class);
        type(mobile, R.id.et_mobile, "13800000024");
        ((CheckBox) mobile.findViewById(R.id.cb_select)).setChecked(true);
        click(mobile, R.id.tv_verifity);
        Activity code = follow(mobile, RegisterCodeActivity.class);
        typeCode(code, Backend.server().store.codes.get("13800000024"));
        click(code, R.id.tv_next);
        assertEquals(HomeActivity.class.getName(), Backend.nextStarted(code).getComponent().getClassName());
        assertEquals("wb-openid-0009", Backend.server().store.find("users", "uid", "24").get("wbOpenId").getAsString());
        assertEquals("24", Backend.server().store.userByToken(UserUtils.getToken(ctx())).get("uid").getAsString());
    }

    @Test
    public void becomeAnArtist() throws Exception {
        Activity login = open(LoginActivity.class, null);
        type(login, R.id.et_mobile, "13800000023");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask.getButton(Dialog.BUTTON_NEGATIVE));
        Activity identity = follow(login, IdentityAuthenticateActivity.class);
        assertEquals("23", identity.getIntent().getStringExtra("uid"));
        type(identity, R.id.et_trueName, "王小明");
        type(identity, R.id.et_cardNo, "11010519491231002X");
        String front = pickPhoto(identity, R.id.ll_front);
        String back = pickPhoto(identity, R.id.ll_back);
        assertEquals(View.VISIBLE, identity.findViewById(R.id.iv_cardBack).getVisibility());
        click(identity, R.id.btn_next);
        Activity data = follow(identity, DataAuthenticateActivity.class);
        assertEquals("王小明", ((TextView) data.findViewById(R.id.tv_trueName)).getText().toString());
        click(data, R.id.btn_commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent next = Backend.nextStarted(data);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        JsonObject u = Backend.server().store.find("users", "uid", "23");
        assertEquals("11010519491231002X", u.get("cardNo").getAsString());
        assertUploaded(front, u.get("cardFront").getAsString());
        assertUploaded(back, u.get("cardBack").getAsString());
        assertEquals("身份信息已完善", u.get("isPerfect").getAsString());
        // awaiting review: home keeps the artist's upload button hidden
        assertEquals("艺术家", UserUtils.getIdentity(ctx()));
        assertEquals(0, UserUtils.getReviewStatus(ctx()));
        Activity home = open(HomeActivity.class, next);
        assertEquals(View.GONE, home.findViewById(R.id.fl_center).getVisibility());
    }

    @Test
    public void identityFormChecksItsFields() {
        Activity identity = open(IdentityAuthenticateActivity.class, new Intent().putExtra("uid", "23"));
        click(identity, R.id.btn_next);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(identity, R.id.et_trueName, "王小明");
        click(identity, R.id.btn_next);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(identity, R.id.et_cardNo, "110105194912310");
        click(identity, R.id.btn_next);
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(identity).getNextStartedActivity());
    }

    // ---- password forgotten (from the login screen), then changed (from the settings) ----

    @Test
    public void forgottenPasswordIsReplaced() {
        Activity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forget);
        Activity mobile = follow(login, RegisterMobileActivity.class);
        Activity psd = passCode(mobile, "13800000021", true);
        assertEquals("修改密码", ((TextView) psd.findViewById(R.id.tv_point)).getText().toString());
        type(psd, R.id.et_psd, "654321");
        click(psd, R.id.tv_point);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted(psd).getComponent().getClassName());
        assertEquals("654321", Backend.server().store.find("users", "uid", "21").get("password").getAsString());
        logIn("13800000021", "654321");
        assertEquals("21", UserUtils.getUserId(ctx()));

        // and changed from the settings: the number is the account's own, no agreement to tick
        Activity set = open(SetActivity.class, null);
        click(set, R.id.ll_modifypsd);
        mobile = follow(set, RegisterMobileActivity.class);
        assertEquals("13800000021", ((TextView) mobile.findViewById(R.id.et_mobile)).getText().toString());
        assertEquals(View.GONE, mobile.findViewById(R.id.agree_ll).getVisibility());
        click(mobile, R.id.tv_verifity);
        Activity code = follow(mobile, RegisterCodeActivity.class);
        typeCode(code, Backend.server().store.codes.get("13800000021"));
        click(code, R.id.tv_next);
        psd = follow(code, RegisterPsdActivity.class);
        type(psd, R.id.et_psd, "abcdef1");
        click(psd, R.id.tv_point);
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted(psd).getComponent().getClassName());
        assertEquals("abcdef1", Backend.server().store.find("users", "uid", "21").get("password").getAsString());
        assertEquals("", UserUtils.getUserId(ctx()));
    }

    @Test
    public void changeTheBoundMobile() {
        logIn("13800000022", "123456");
        Activity set = open(SetActivity.class, null);
        click(set, R.id.ll_modifyMobile);
        Activity modify = follow(set, ModifyMobileActivity.class);
        type(modify, R.id.et_oldMobile, "13800000022");
        type(modify, R.id.et_newMobile, "13800000022");
        click(modify, R.id.tv_sign);
        assertEquals("输入的新旧手机号一致！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_newMobile, "13900000022");
        click(modify, R.id.tv_sign);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = Backend.server().store.codes.get("13900000022");
        type(modify, R.id.tv_inputsign, "000000".equals(code) ? "111111" : "000000");
        click(modify, R.id.btn_commit);
        assertEquals("验证码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.tv_inputsign, code);
        click(modify, R.id.btn_commit);
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted(modify).getComponent().getClassName());
        assertEquals("13900000022", Backend.server().store.find("users", "uid", "22").get("userName").getAsString());
        assertEquals("", UserUtils.getUserId(ctx()));
    }

    @Test
    public void logOut() {
        logIn("13800000004", "123456");
        String token = UserUtils.getToken(ctx());
        Activity set = open(SetActivity.class, null);
        click(set, R.id.tv_exit);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        Intent home = Backend.nextStarted(set);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNull(Backend.server().store.userByToken(token));
        assertEquals("", UserUtils.getIdentity(ctx()));
        Activity guest = open(HomeActivity.class, home);
        assertEquals(View.GONE, guest.findViewById(R.id.fl_center).getVisibility());
    }

    // ---- helpers ----

    private static int picks;

    /** The URL is the server's copy of the picked file. */
    private static void assertUploaded(String fileName, String url) throws Exception {
        assertTrue(url, url.startsWith(Backend.server().root() + "/files/u") && url.endsWith("-" + fileName));
        assertNotNull(Backend.server().store.file(url.substring(url.lastIndexOf('/') + 1)));
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity open(Class<? extends Activity> c, Intent intent) {
        Activity a = Robolectric.buildActivity(c, intent).setup().visible().get();
        Backend.settle();
        return a;
    }

    /** Opens what the activity started next, which must be of the given class. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = Backend.nextStarted(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(View v) {
        v.performClick();
        Backend.settle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void typeCode(Activity a, String code) {
        findView(a.findViewById(R.id.codeEditView), EditText.class).setText(code);
        assertEquals(code, ((CodeEditView) a.findViewById(R.id.codeEditView)).getText());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** LoginActivity with a mobile and password, to the home screen it opens. */
    private static Activity logIn(String mobile, String password) {
        Activity login = open(LoginActivity.class, null);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        return follow(login, HomeActivity.class);
    }

    /** From RegisterMobileActivity: asks for the code, types the one the server sent, on to RegisterPsdActivity. */
    private static Activity passCode(Activity mobile, String phone) {
        return passCode(mobile, phone, false);
    }

    /** With resend, waits out the countdown and asks for the code again, as a user whose code didn't come. */
    private static Activity passCode(Activity mobile, String phone, boolean resend) {
        type(mobile, R.id.et_mobile, phone);
        ((CheckBox) mobile.findViewById(R.id.cb_select)).setChecked(true);
        click(mobile, R.id.tv_verifity);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        Activity code = follow(mobile, RegisterCodeActivity.class);
        assertEquals("验证码已发送至" + phone, ((TextView) code.findViewById(R.id.tv_mobile)).getText().toString());
        if (resend) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(code.findViewById(R.id.tv_getSign).isEnabled());
            click(code, R.id.tv_getSign);
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        }
        typeCode(code, Backend.server().store.codes.get(phone));
        click(code, R.id.tv_next);
        return follow(code, RegisterPsdActivity.class);
    }

    /**
     * Taps the photo area, picks "相册" in the sheet and answers as the gallery with a picture file;
     * returns the picture's (new) file name, which ends the URL the server keeps it under.
     */
    private static String pickPhoto(Activity a, int area) throws Exception {
        click(a, area);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bumle));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(a.getCacheDir(), "picked" + (++picks) + ".png");
        Files.write(picture.toPath(), Files.readAllBytes(Paths.get("stubs/server/data/files/head1.png")));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.settle();
        return picture.getName();
    }

    /** Plays the WeChat app: hands its sign-in answer (an auth code) to the app's WXEntryActivity. */
    private static Activity weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = ctx().getPackageName();
        args.content = "weixin://sendresp?appid=" + App.APP_ID;
        args.bundle = bundle;
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(ctx(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        return open(WXEntryActivity.class, answer);
    }

    /** Plays the Weibo app: installs its SSO screen, taps the Weibo button and answers the sign-in. */
    private static void weiboAnswers(Activity login, String uid) {
        shadowOf(ctx().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.sina.weibo", "com.sina.weibo.SSOActivity"));
        click(login, R.id.iv_wb);
        ShadowActivity.IntentForResult sso = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", sso.intent.getComponent().getPackageName());
        if (sso.intent.filterEquals(shadowOf(login).peekNextStartedActivity())) {
            shadowOf(login).getNextStartedActivity();
        }
        int toasts = ShadowToast.shownToastCount();
        shadowOf(login).receiveResult(sso.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "wb-token").putExtra("uid", uid));
        // the user is fetched on a thread of its own; the login's answer ends in a toast
        assertTrue(Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        Backend.settle();
    }
}
