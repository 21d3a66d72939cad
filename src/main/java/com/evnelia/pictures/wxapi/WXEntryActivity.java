/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass each incoming Intent to the IWXAPI,
 * which calls back onReq or onResp. Only a successful auth reply goes on, from getOpenId to
 * wxLogin, and from there to the identity screen, the home screen or showBottomDialog. Every other
 * reply finishes the activity at once. The screen stays open only while a network call or the
 * sign-up sheet is pending, and each path ends in finish(), either directly or through the sheet's
 * dismiss listener.
 */
package com.evnelia.pictures.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.activity.HomeActivity;
import com.evnelia.pictures.activity.IdentityAuthenticateActivity;
import com.evnelia.pictures.activity.RegisterMobileActivity;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.LoginBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.base.BaseApplication;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

/**
 * WeChat's callback screen for the login LoginActivity starts and for shares.
 * A login reply's code is exchanged for the openid (the refresh token is kept as "refresh_token",
 * where WelcomeActivity reads it), then the app logs in with WXLoginData the way WelcomeActivity
 * does. An account the server reports as not bound keeps the openid in App and offers ordinary or
 * artist sign-up, as LoginActivity does for Weibo. Share replies just close this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * WeChat's code-for-token address, the sibling of the refresh-token address WelcomeActivity
     * names. The host can be set with the JVM property pictures.weixin (tests: stubs/server).
     */
    private static final String GET_ACCESS_TOKEN = System.getProperty("pictures.weixin", "https://api.weixin.qq.com") + "/sns/oauth2/access_token";
    /**
     * Placeholder, like the Baidu keys in the source; the real secret is the publisher's.
     */
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;
    /**
     * Kept in a field so the click listeners can dismiss the sheet they belong to.
     */
    private Dialog bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, App.APP_ID);
        // handleIntent reads the Intent WeChat started this screen with and calls onReq or onResp
        // on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the Intent from onCreate instead of
        // this newer delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that WeChat starts are not handled here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth reply proceeds. A cancelled or denied login and every share
        // reply take the else branch. The cast to SendAuth.Resp relies on the type check before
        // it.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getOpenId(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getOpenId(String code) {
        // The one-time code from WeChat is exchanged by a GET with appid, secret, code and
        // grant_type authorization_code as query parameters.
        RequestParams params = new RequestParams(GET_ACCESS_TOKEN);
        params.addQueryStringParameter("appid", App.APP_ID);
        params.addQueryStringParameter("secret", APP_SECRET);
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("grant_type", "authorization_code");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Starts empty, so a JSON parse failure and a reply without openid (optString
                // gives "" for a missing key) both reach the failure toast below.
                String openid = "";
                try {
                    JSONObject result = new JSONObject(s);
                    openid = result.optString("openid");
                    // Written even when openid is missing, in which case the stored value is an
                    // empty string.
                    Utils.setShare2(WXEntryActivity.this, "refresh_token", result.optString("refresh_token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (openid.isEmpty()) {
                    Toast.makeText(WXEntryActivity.this, "微信授权失败", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    wxLogin(openid);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request shows the exception message and closes the screen without
                // storing anything.
                Toast.makeText(WXEntryActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onCancelled(CancelledException e) {
                finish();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * openid is final because the error callback captures it, to keep it in App when the account
     * is not bound.
     */
    private void wxLogin(final String openid) {
        new RegisterLoginController().WXLoginData(new BaseController.UpdateViewCommonCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                super.onSuccess(response);
                // An incomplete profile goes to identity entry with the uid and register_role 2,
                // and none of the session values below is saved.
                if (response.getIsPerfect().equals("身份信息未完善")) {
                    startActivity(new Intent(WXEntryActivity.this, IdentityAuthenticateActivity.class).putExtra("uid", response.getUid()).putExtra("register_role", 2));
                } else {
                    Toast.makeText(WXEntryActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    // The session values are saved under these keys before home opens.
                    // reviewStatus alone is written with setShare instead of setShare2.
                    Utils.setShare2(WXEntryActivity.this, "uid", response.getUid());
                    Utils.setShare2(WXEntryActivity.this, "userName", response.getUserName());
                    Utils.setShare2(WXEntryActivity.this, "wxopenId", response.getWxOpenId());
                    Utils.setShare2(WXEntryActivity.this, "identity", response.getStatus());
                    Utils.setShare2(WXEntryActivity.this, "token", response.getToken());
                    Utils.setShare2(WXEntryActivity.this, "headPortrait", response.getHeadPortrait());
                    Utils.setShare2(WXEntryActivity.this, "nickName", response.getNickName());
                    Utils.setShare(WXEntryActivity.this, "reviewStatus", response.getReviewStatus());
                    // Home becomes the root of a fresh task, which also closes the login screen.
                    Intent intent = new Intent(WXEntryActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ((App) BaseApplication.getAppContext()).startService();
                }
                // Runs on both branches, so this screen does not stay behind the identity or home
                // screen.
                finish();
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                Toast.makeText(WXEntryActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                // The bind check matches the server's message text exactly. Any other message
                // closes the screen after the toast.
                if ("该微信账户未绑定".equals(e.getMessage())) {
                    // Stored before the sheet is shown, because closing the sheet in any way
                    // finishes this activity.
                    App.setOpenId(openid);
                    showBottomDialog();
                } else {
                    finish();
                }
            }
        }, openid);
    }

    /**
     * Offers sign-up as an ordinary user (register_role 1) or as an artist (register_role 2).
     * Closing the sheet closes this screen.
     */
    private void showBottomDialog() {
        // The sheet is built from popup_layout, and its three text views are relabelled below.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Read after setContentView, which attaches the view and gives it layout params; inflating
        // with a null parent leaves them unset. The width is then set to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Every way the sheet closes, a touch outside included, runs this listener, so the screen
        // finishes whichever option is chosen.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        bottomDialog.show();
        TextView take = contentView.findViewById(R.id.tv_take);
        TextView bumle = contentView.findViewById(R.id.tv_bumle);
        TextView cancle = contentView.findViewById(R.id.tv_cancle);
        // In this sheet, take becomes the ordinary-user option and bumle the artist option.
        take.setText("普通用户");
        bumle.setText("艺术家");
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration screen is started before dismiss, whose listener then finishes
                // this activity behind it.
                startActivity(new Intent(WXEntryActivity.this, RegisterMobileActivity.class).putExtra("register_role", 1));
                bottomDialog.dismiss();
            }
        });
        bumle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WXEntryActivity.this, RegisterMobileActivity.class).putExtra("register_role", 2));
                bottomDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the sheet; the listener then closes the screen without
                // starting sign-up.
                bottomDialog.dismiss();
            }
        });
    }
}
