/*
 * Walks the user through the verification-code step of phone registration or binding. The mobile
 * number and expected code arrive as intent extras, the resend countdown starts immediately, and
 * typed input is checked locally against the expected code. A resend asks the server for a new
 * code and replaces the expected one. On a match, a stored WeChat or Weibo open id leads to a bind
 * request that logs in, asks for identity completion or falls back to password setup; without an
 * open id it goes straight to password setup. One lazily created controller serves both requests.
 */
package com.evnelia.pictures.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CodeEditView;
import com.evnelia.pictures.Utils.CountDownTextView;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.LoginBean;

import org.xutils.base.BaseApplication;
import org.xutils.http2.ex.IException;

public class RegisterCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.codeEditView)
    CodeEditView codeEditView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_register_code;
    }

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    @BindView(R.id.tv_getSign)
    CountDownTextView tv_getSign;

    /**
     * Created on the first resend or bind click and reused afterwards, so both paths null-check
     * before use.
     */
    RegisterLoginController registerLoginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard open so the code can be typed as soon as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        StatusBarUtils.setNativeLightStatusBar(this, false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
    }

    String mobilePhone;
    /**
     * Expected code: taken from the launching intent, overwritten by each successful resend, and
     * compared with the typed input on "next".
     */
    private String VitificateCode;
    /**
     * Request type for resends, recomputed on every resend click.
     */
    private String type;

    @Override
    protected void initData() {
        iv_close.setClickable(true);
        iv_close.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_getSign.setOnClickListener(this);
        // Both extras come from the previous screen; if either is missing the field is null.
        mobilePhone = getIntent().getStringExtra("mobile");
        VitificateCode = getIntent().getStringExtra("code");
        tv_mobile.setText("验证码已发送至" + mobilePhone);
        // The countdown starts at once because a code was already sent before this screen opened.
        tv_getSign.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_getSign:
                // Role 3 or 4 gives "2"; otherwise "1" when no WeChat or Weibo open id is stored,
                // else "3". For example, role 0 with a stored WeChat open id gives "3".
                if (getIntent().getIntExtra("register_role",0)==3 || getIntent().getIntExtra("register_role",0)==4) {
                    type = "2";
                }else if (TextUtils.isEmpty(App.getOpenId()) && TextUtils.isEmpty(App.getWbOpenId())) {
                    type = "1";
                }else {
                    type = "3";
                }
                if (registerLoginController == null) {
                    registerLoginController = new RegisterLoginController();
                }
                registerLoginController.GetVitificateCode(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        Toast.makeText(RegisterCodeActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        // The newly sent code replaces the previous one, so an earlier code no
                        // longer passes the check below.
                        VitificateCode = s;
                        tv_getSign.start();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(RegisterCodeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, mobilePhone, type);
                break;
            case R.id.tv_next:
                // Input is trimmed, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(codeEditView.getText().trim())) {
                    Toast.makeText(RegisterCodeActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
                    break;
                }
                // The comparison is exact; if no expected code was ever set, no input matches.
                if (!codeEditView.getText().trim().equals(VitificateCode)) {
                    Toast.makeText(RegisterCodeActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A pending third-party login binds the phone number; otherwise continue to password setup
                if ( !TextUtils.isEmpty(App.getOpenId())||!TextUtils.isEmpty(App.getWbOpenId())) {
                    if (registerLoginController == null) {
                        registerLoginController = new RegisterLoginController();
                    }
                    // The progress dialog is dismissed in both callbacks, whatever the outcome.
                    showProgressDialog("");
                    registerLoginController.WXRegisterBind(new BaseController.UpdateViewCommonCallback<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean loginBean) {
                            super.onSuccess(loginBean);
                            dismissProgressDialog();
                            // A null result only clears the dialog, leaving the user on this
                            // screen.
                            if (loginBean != null) {
                                // Incomplete identity stops here: the dialog is shown and no
                                // session values are stored.
                                if (loginBean.getIsPerfect().equals("身份信息未完善")) {
                                    DialogCommit("请完善身份信息",loginBean.getUid());
                                }else {
                                    Toast.makeText(RegisterCodeActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                                    // Session fields go to shared storage; reviewStatus below uses
                                    // setShare rather than setShare2.
                                    Utils.setShare2(RegisterCodeActivity.this, "uid", loginBean.getUid());
                                    Utils.setShare2(RegisterCodeActivity.this, "userName", loginBean.getUserName());
                                    Utils.setShare2(RegisterCodeActivity.this, "wxopenId", loginBean.getWxOpenId());
                                    Utils.setShare2(RegisterCodeActivity.this, "identity", loginBean.getStatus());
                                    Utils.setShare2(RegisterCodeActivity.this, "token", loginBean.getToken());
                                    Utils.setShare2(RegisterCodeActivity.this, "headPortrait", loginBean.getHeadPortrait());
                                    Utils.setShare2(RegisterCodeActivity.this, "nickName", loginBean.getNickName());
                                    Utils.setShare(RegisterCodeActivity.this, "reviewStatus", loginBean.getReviewStatus());
                                    // Home opens, then the app service starts, then this screen
                                    // finishes, so back does not return to code entry.
                                    startActivity(new Intent(RegisterCodeActivity.this, HomeActivity.class));
                                    ((App) BaseApplication.getAppContext()).startService();
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(IException e) {
                            super.onError(e);
                            dismissProgressDialog();
                            // The server's "number not registered" message sends the user to
                            // password setup with the same extras as the no-open-id path; any
                            // other error is only shown.
                            if (e.getMessage().equals("该号码未注册")) {
                                startActivity(new Intent(RegisterCodeActivity.this, RegisterPsdActivity.class).putExtra("register_role", getIntent().getIntExtra("register_role", 0))
                                        .putExtra("mobile", mobilePhone).putExtra("code", codeEditView.getText().trim()));
                            }
                            else {
                                Toast.makeText(RegisterCodeActivity.this,e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    }, mobilePhone, codeEditView.getText().trim());
                }else {
                    // Forwards the role, the mobile number and the verified code that password
                    // setup needs.
                    startActivity(new Intent(RegisterCodeActivity.this, RegisterPsdActivity.class).putExtra("register_role", getIntent().getIntExtra("register_role", 0))
                            .putExtra("mobile", mobilePhone).putExtra("code", codeEditView.getText().trim()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the countdown so it does not keep running after the activity is gone.
        tv_getSign.reset();
    }
    /**
     * Shows a prompt with one button that dismisses it and opens identity authentication for the
     * given uid with register_role fixed at 2; this activity is not finished.
     */
    private void DialogCommit(String msg,String uid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        startActivity(new Intent(RegisterCodeActivity.this, IdentityAuthenticateActivity.class).putExtra("uid", uid)
                                .putExtra("register_role", 2));

                    }
                });
        builder.show();
    }
}
