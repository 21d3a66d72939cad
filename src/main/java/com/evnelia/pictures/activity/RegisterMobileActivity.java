/*
 * Collects a phone number for registration and asks the server to send a verification code to it.
 * initData wires the back and send buttons. When the register_role extra is 3, it fills the number
 * from the intent, locks the field and hides the agreement row; it also turns a slice of the
 * agreement text into a link to ServiceAgreementActivity. onClick validates the number and the
 * agreement box, then picks a type code from the role and any open ids held by App. It calls
 * RegisterLoginController and, on success, opens RegisterCodeActivity with the role, the trimmed
 * number and the code the server returned.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyUtils;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import org.xutils.http2.ex.IException;

public class RegisterMobileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_verifity)
    TextView tv_verifity;
    @BindView(R.id.cb_select)
    CheckBox cb_select;
    @BindView(R.id.agree_ll)
    LinearLayout agree_ll;
    @BindView(R.id.register_tv)
    TextView register_tv;
    /**
     * Type code sent with the code request; it is set on each send tap just before the call.
     */
    private String type;

    /**
     * Created lazily on the first send tap and reused for later taps.
     */
    RegisterLoginController registerLoginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setNativeLightStatusBar(this,false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this,false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_register_mobile;
    }

    @Override
    protected void initData() {
        iv_left.setOnClickListener(this);
        tv_verifity.setOnClickListener(this);
        // Role 3 means the number arrives in the intent already known, so the field is locked, the
        // agreement row is hidden and the agreement check in onClick is skipped for this role.
        if (getIntent().getIntExtra("register_role", 0) == 3) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            et_mobile.setText(getIntent().getStringExtra("mobile"));
            et_mobile.setEnabled(false);
            agree_ll.setVisibility(View.GONE);
        }

        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        spanableInfo.append(register_tv.getText().toString());
        // The indices are end-exclusive, so characters 3 through 8 (six characters) of the layout
        // text are coloured and, below, made clickable. The text must be at least 9 characters
        // long or setSpan throws.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#04A1FD")), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(RegisterMobileActivity.this, ServiceAgreementActivity.class).putExtra("agreement", 2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default underline so the link shows only by its colour.
                ds.setUnderlineText(false);
            }
        }, 3, 9, 0);
        //使协议链接可点击
        register_tv.setMovementMethod(LinkMovementMethod.getInstance());
        register_tv.setText(spanableInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_verifity:
                // The checks run in order, and each failure shows a toast and returns before any
                // request is made: empty input first, then number format, then the agreement box.
                if (TextUtils.isEmpty(et_mobile.getText().toString())) {
                    Toast.makeText(RegisterMobileActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!MyUtils.isMobileNumber(et_mobile.getText().toString().trim())) {
                    Toast.makeText(RegisterMobileActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The agreement box only matters when the role is not 3, since role 3 hides that
                // row.
                if (!cb_select.isChecked() && getIntent().getIntExtra("register_role", 0) != 3) {
                    Toast.makeText(RegisterMobileActivity.this, "请勾选注册协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: role 4 gives type "2"; role 1 with App.getOpenId set gives "3"; role 1
                // with both open ids empty gives "1".
                if (getIntent().getIntExtra("register_role", 0) == 3 || getIntent().getIntExtra("register_role", 0) == 4) {
                    type = "2";
                } else {
                //type=1 普通注册 3 第三方登录
                    if (TextUtils.isEmpty(App.getOpenId()) && TextUtils.isEmpty(App.getWbOpenId())) {
                        type = "1";
                    } else {
                        type = "3";
                    }
                }
                // The progress dialog stays up until one of the callbacks below dismisses it.
                showProgressDialog("");
                if(registerLoginController==null){
                    registerLoginController =new RegisterLoginController();
                }
                registerLoginController.GetVitificateCode(new BaseController.UpdateViewCommonCallback<String>(){
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                dismissProgressDialog();
                                Toast.makeText(RegisterMobileActivity.this, "验证码已发送", Toast.LENGTH_LONG).show();

                                // The result string is passed on as the code extra, so the next
                                // screen receives what the server returned.
                                startActivity(new Intent(RegisterMobileActivity.this, RegisterCodeActivity.class)
                                        .putExtra("register_role", getIntent().getIntExtra("register_role", 0))
                                        .putExtra("mobile", et_mobile.getText().toString().trim()).putExtra("code", result));
                            }

                            @Override
                            public void onError(IException e) {
                                super.onError(e);
                                dismissProgressDialog();
                                Toast.makeText(RegisterMobileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        , et_mobile.getText().toString().trim(), type);

                break;
        }
    }
}
