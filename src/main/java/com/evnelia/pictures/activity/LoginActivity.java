/*
 * Drives sign-in by mobile number and password, by Weibo or by WeChat, and sends users on to
 * registration or identity completion. Every clickable view reports to onClick. Depending on the
 * view, onClick checks the fields and calls RegisterLoginController.doLogin, sends a WeChat auth
 * request, or passes the shared SsoHandler to WbAuthUtils. Weibo authorization results are
 * forwarded to ssoHandler in onActivityResult. The listener set up in initData receives the Weibo
 * user JSON and calls checkWeiboLogin. A successful server reply either asks the user to complete
 * their identity, or saves the session to preferences, opens HomeActivity, starts the App service
 * and closes this screen.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.Utils.WbAuthUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.LoginBean;
import com.evnelia.pictures.socialhelper.callback.SocialLoginCallback;
import com.evnelia.pictures.socialhelper.entities.ThirdInfoEntity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.base.BaseApplication;
import org.xutils.http2.ex.IException;

public class LoginActivity extends BaseActivity implements View.OnClickListener, SocialLoginCallback {
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_register)
    LinearLayout tv_register;
    @BindView(R.id.tv_artist)
    TextView tv_artist;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_wb)
    ImageView iv_wb;
    /**
     * Created in initData and reused for every Weibo attempt; onActivityResult forwards results to
     * it.
     */
    private SsoHandler ssoHandler;
    private ProgressDialog aDialog;
    /**
     * Static, and replaced by a fresh instance on each WeChat tap.
     */
    private static IWXAPI WXapi;
    /**
     * Created lazily by the first password or Weibo login and then shared by both paths.
     */
    RegisterLoginController loginController;
    /**
     * Holds the most recent role-choice sheet; each showBottomDialog call replaces it.
     */
    Dialog bottomDialog;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setNativeLightStatusBar(this, false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
        // Focuses the mobile field and keeps the soft keyboard open so typing can start at once.
        et_mobile.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


    }

    @Override
    protected void initData() {
        // The handler must exist before the Weibo button hands it to startSinaWeiBo and before
        // onActivityResult can forward to it.
        ssoHandler = new SsoHandler(LoginActivity.this);
        initView();
        WbAuthUtils wbAuthUtils = new WbAuthUtils();
        wbAuthUtils.setListener(new WbAuthUtils.onSuccessListener() {
            @Override
            public void onSuccess(JSONObject result, String icon, String nickName) {
                // Moves onto the UI thread because checkWeiboLogin shows a progress dialog and its
                // callbacks show toasts.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("成功", result.toString());
                        String id;
                        try {
                            // If the JSON has no "id", getString throws; the exception is only
                            // printed and no server login is tried.
                            id = result.getString("id");
                            checkWeiboLogin(id, icon, nickName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                });


            }

            @Override
            public void onFailure(String msg) {
                // Weibo authorization failure only shows its message; no progress dialog is open
                // at this point.
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the Weibo id to the server through WBLoginData. The progress dialog shown first is
     * dismissed in both callbacks. icon and nickName are used only if the server reports the
     * account as unbound.
     */
    private void checkWeiboLogin(String id, String icon, String nickName) {
        showProgressDialog("");
        if (loginController == null) {
            loginController = new RegisterLoginController();
        }
        loginController.WBLoginData(new BaseController.UpdateViewCommonCallback<LoginBean>() {

            @Override
            public void onSuccess(LoginBean result) {
                super.onSuccess(result);
                dismissProgressDialog();
                if (result != null) {
                    // The server marks an incomplete profile with this exact string. A match opens
                    // the completion dialog with the uid and saves no session.
                    if (result.getIsPerfect().equals("身份信息未完善"))//未完善身份信息
                    {
                        DialogCommit("请完善身份信息", result.getUid());


                    } else {
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                        // Saves the session keys. The Weibo path stores wbopenId where the
                        // password path stores the password. reviewStatus goes through setShare
                        // rather than setShare2, unlike the other keys.
                        Utils.setShare2(LoginActivity.this, "uid", result.getUid());
                        Utils.setShare2(LoginActivity.this, "userName", result.getUserName());
                        Utils.setShare2(LoginActivity.this, "wbopenId", result.getWbOpenId());
                        Utils.setShare2(LoginActivity.this, "identity", result.getStatus());
                        Utils.setShare2(LoginActivity.this, "token", result.getToken());
                        Utils.setShare2(LoginActivity.this, "headPortrait", result.getHeadPortrait());
                        Utils.setShare2(LoginActivity.this, "nickName", result.getNickName());
                        Utils.setShare(LoginActivity.this, "reviewStatus", result.getReviewStatus());
                        // Home opens first, then the App service starts, then finish removes the
                        // login screen from the back stack.
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        ((App) BaseApplication.getAppContext()).startService();
                        finish();
                    }
                }
            }


            @Override
            public void onError(IException ex) {
                super.onError(ex);
                dismissProgressDialog();
                Toast.makeText(LoginActivity.this,ex.getMessage(),Toast.LENGTH_LONG).show();
                // Detected by exact message equality. The Weibo id, avatar and nickname are parked
                // on App before the role sheet opens, because either sheet option finishes this
                // activity.
                if(ex.getMessage().equals("该微博账户未绑定")){
                    App.setWbOpenId(id);
                    App.setHeadimgUrl(icon);
                    App.setNickName(nickName);
                    showBottomDialog();
                }
            }

        }, id);

    }

    /**
     * All seven views share the single onClick dispatcher below.
     */
    private void initView() {
        tv_register.setOnClickListener(this);
        tv_artist.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        iv_wb.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null only if a result arrives before initData has run.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // register_role selects the RegisterMobileActivity mode: 1 for a normal user, 2 for an
        // artist, 4 for the forgotten-password flow.
        switch (v.getId()) {
            case R.id.ll_register:
                //注册
                intent = new Intent(this, RegisterMobileActivity.class);
                intent.putExtra("register_role", 1);
                startActivity(intent);
                break;
            case R.id.tv_artist:
                //艺术家入驻
                intent = new Intent(this, RegisterMobileActivity.class);
                intent.putExtra("register_role", 2);
                startActivity(intent);
                break;
            case R.id.tv_forget:
                //修改密码
                startActivity(new Intent(this, RegisterMobileActivity.class).putExtra("register_role", 4));
                break;
            case R.id.tv_login:
                // Clears both stored third-party ids before a password login.
                App.setOpenId("");
                App.setWbOpenId("");
                //登陆
                if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgressDialog("");
                if (loginController == null) {
                    loginController = new RegisterLoginController();
                }
                // Arguments are the callback, then mobile, then password. Success is handled the
                // same way as the Weibo path.
                loginController.doLogin(new BaseController.UpdateViewCommonCallback<LoginBean>() {
                                            @Override
                                            public void onSuccess(LoginBean result) {
                                                super.onSuccess(result);
                                                dismissProgressDialog();
                                                if (result != null) {
                                                    if (result.getIsPerfect().equals("身份信息未完善"))//未完善身份信息
                                                    {
                                                        DialogCommit("请完善身份信息", result.getUid());

                                                    } else {
                                                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                                                        Utils.setShare2(LoginActivity.this, "uid", result.getUid());
                                                        Utils.setShare2(LoginActivity.this, "userName", result.getUserName());
                                                        // Stores the trimmed password in place of the
                                                        // wbopenId that the Weibo path saves.
                                                        Utils.setShare2(LoginActivity.this, "password", et_password.getText().toString().trim());
                                                        Utils.setShare2(LoginActivity.this, "identity", result.getStatus());
                                                        Utils.setShare2(LoginActivity.this, "token", result.getToken());
                                                        Utils.setShare2(LoginActivity.this, "headPortrait", result.getHeadPortrait());
                                                        Utils.setShare2(LoginActivity.this, "nickName", result.getNickName());
                                                        Utils.setShare(LoginActivity.this, "reviewStatus", result.getReviewStatus());
                                                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                                        ((App) BaseApplication.getAppContext()).startService();
                                                        finish();
                                                    }
                                                }
                                            }


                                            @Override
                                            public void onError(IException ex) {
                                                super.onError(ex);
                                                dismissProgressDialog();
                                                // A failed password login only shows the server
                                                // message and stays on this screen.
                                                Toast.makeText(LoginActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
                                            }
                                        }

                        , et_mobile.getText().toString(), et_password.getText().toString());
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_wechat:

                // Clears only the Weibo id; the WeChat open id set by an earlier login is kept.
                App.setWbOpenId("");
                //微信
                WXapi = WXAPIFactory.createWXAPI(LoginActivity.this, App.APP_ID, true);
                WXapi.registerApp(App.APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                WXapi.sendReq(req);

                break;
            case R.id.iv_wb:
                //微博
                App.setOpenId("");
                WbAuthUtils.startSinaWeiBo(ssoHandler);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog with a single button that opens IdentityAuthenticateActivity with the uid and
     * register_role 2. This activity is not finished, so back returns here.
     */
    private void DialogCommit(String msg, String uid) {
        new AlertDialog.Builder(LoginActivity.this)
                .setTitle("提示")
                .setMessage(msg)

                .setNegativeButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(LoginActivity.this, IdentityAuthenticateActivity.class)
                                .putExtra("uid", uid)
                                .putExtra("register_role", 2));
                    }
                }).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void loginSuccess(ThirdInfoEntity thirdInfoEntity) {
        // These SocialLoginCallback methods only log and toast; they save no session.
        Log.i("用户信息", thirdInfoEntity.toString());
        Toast.makeText(this, thirdInfoEntity.getOpenId(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void socialError(String error) {
        Log.i("ddddd", error);
    }

    /**
     * Formats the entity's ids, profile and platform fields into one readable string.
     */
    private String toString(ThirdInfoEntity entity) {
        return "登录信息 = {" +
                "unionId='" + entity.getUnionId() + '\'' +
                ", openId='" + entity.getOpenId() + '\'' +
                ", nickname='" + entity.getNickname() + '\'' +
                ", sex='" + entity.getSex() + '\'' +
                ", avatar='" + entity.getAvatar() + '\'' +
                ", platform='" + entity.getPlatform() + '\'' +
                '}';
    }

    /**
     * Builds a full-width sheet anchored at the bottom that closes on an outside touch. Its two
     * options open RegisterMobileActivity with register_role 1 (normal user) or 2 (artist) and
     * finish this activity.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is set in pixels to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView take = (TextView) contentView.findViewById(R.id.tv_take);
        TextView bumle = (TextView) contentView.findViewById(R.id.tv_bumle);
        final TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        take.setText("普通用户");
        bumle.setText("艺术家");
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //普通用户

                Intent intent = new Intent(LoginActivity.this, RegisterMobileActivity.class);
                intent.putExtra("register_role", 1);
                startActivity(intent);
                finish();


            }
        });
        bumle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //艺术家


                Intent intent = new Intent(LoginActivity.this, RegisterMobileActivity.class);
                intent.putExtra("register_role", 2);
                startActivity(intent);
                finish();


            }
        });

    }
}
