/*
 * Lets the user change the account's phone number in two steps. The code view first checks both
 * numbers and asks RegisterLoginController for a verification code for the new number. The
 * returned string is kept in code, and a countdown starts on tv_sign. Commit checks the fields
 * again and compares the typed code with that stored string. It then sends the user id, new number
 * and code through MineController. On success the app clears local user data, stops App's service
 * and restarts at login in a new task; a commit before any successful code request fails the
 * comparison.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CountDownTextView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.api.httpapi.ModifyMobileAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.base.BaseApplication;
import org.xutils.http2.ex.IException;

public class ModifyMobileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.et_oldMobile)
    EditText et_oldMobile;
    @BindView(R.id.et_newMobile)
    EditText et_newMobile;
    @BindView(R.id.tv_inputsign)
    TextView tv_inputsign;
    @BindView(R.id.tv_sign)
    CountDownTextView tv_sign;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Created on the first commit that passes validation, then reused by later commits.
     */
    MineController controller;
    /**
     * Created on the first code request that passes validation, then reused.
     */
    RegisterLoginController registerLoginController;
    /**
     * Holds the result of the latest successful code request. It stays null until one succeeds and
     * is replaced by each later success.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends clicks on the back area, the commit button and the code view to onClick below.
     */
    @Override
    protected void initData() {
        tv_head.setText("修改手机号");
        ll_left.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_sign:
                // Both fields are checked after trim, so an entry of only spaces counts as empty.
                if (TextUtils.isEmpty(et_oldMobile.getText().toString().trim()) || TextUtils.isEmpty(et_newMobile.getText().toString().trim())) {
                    Toast.makeText(this, "请输入的新旧手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each trimmed number must be exactly 11 characters: "13800000000" passes, but
                // "1380000000" (10 characters) is rejected. Only the length is checked here, not
                // which characters were typed.
                if (et_newMobile.getText().toString().trim().length() != 11 || et_oldMobile.getText().toString().trim().length() != 11) {
                    Toast.makeText(this, "输入的手机号不符合要求！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A code for an unchanged number is refused; the two numbers are compared as
                // trimmed text.
                if (et_oldMobile.getText().toString().trim().equals(et_newMobile.getText().toString().trim())) {
                    Toast.makeText(this, "输入的新旧手机号一致！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (registerLoginController == null) {
                    registerLoginController = new RegisterLoginController();
                }
                // The code is requested for the trimmed new number, with the fixed second argument
                // "1". On success the returned string becomes the value commit compares against,
                // and the countdown starts.
                registerLoginController.GetVitificateCode(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Toast.makeText(ModifyMobileActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        code = result;
                        tv_sign.start();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(ModifyMobileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, et_newMobile.getText().toString().trim(), "1");

                break;
            case R.id.btn_commit:
                // Commit repeats the empty and length checks because the fields can still be
                // edited after a code has been sent.
                if (TextUtils.isEmpty(et_oldMobile.getText().toString().trim()) || TextUtils.isEmpty(et_newMobile.getText().toString().trim())) {
                    Toast.makeText(this, "请输入新旧手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_newMobile.getText().toString().trim().length() != 11 || et_oldMobile.getText().toString().trim().length() != 11) {
                    Toast.makeText(this, "输入新手机号长度不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_inputsign.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If no code request has succeeded, code is null and equals returns false, so
                // commit stops with the mismatch message.
                if (!tv_inputsign.getText().toString().trim().equals(code)) {
                    Toast.makeText(this, "验证码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The new number goes under userName and the typed code under vitifaction. A
                // JSONException is only printed, so the request still goes out with the keys put
                // before the failure.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", UserUtils.getUserId(this));
                    jsonObject.put("userName", et_newMobile.getText().toString().trim());
                    jsonObject.put("vitifaction", tv_inputsign.getText().toString().trim());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (controller == null) {
                    controller = new MineController();
                }
                controller.ModifyMobileData(new BaseController.UpdateViewCommonCallback<ModifyMobileAPI>() {
                    @Override
                    public void onSuccess(ModifyMobileAPI result) {
                        super.onSuccess(result);
                        // The local user data is cleared and the service held by App is stopped
                        // before the login screen opens.
                        Utils.ClearData(ModifyMobileActivity.this);
                        ((App) BaseApplication.getAppContext()).stopService();
                        Intent intent = new Intent(ModifyMobileActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK makes login the only activity in a
                        // fresh task, so Back cannot return to screens opened before the change.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(ModifyMobileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, jsonObject);
                break;
        }
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the countdown view that a successful code request started.
        tv_sign.reset();
    }
}
