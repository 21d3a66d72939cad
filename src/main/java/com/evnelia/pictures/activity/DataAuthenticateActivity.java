/*
 * Reads the AuthenBean passed from the previous step and shows its name, card number and both card
 * images. On commit it builds a JSON body from the uid extra plus those four values, and
 * RegisterLoginController.UploadAuthenData sends it. On success the returned LoginBean's fields
 * are written to shared preferences, home opens as a new task, the app's service starts and this
 * screen finishes. On error the progress dialog closes and the message is shown, leaving the
 * screen open for another attempt.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.AuthenBean;
import com.evnelia.pictures.bean.LoginBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.base.BaseApplication;
import org.xutils.http2.ex.IException;

/**
 * Second step of becoming an artist. It shows the identity data IdentityAuthenticateActivity
 * collected (the "identityData" AuthenBean) and submits it with the "uid" extra. The reply is a
 * LoginBean, stored the way the login screens store theirs before home opens.
 */
public class DataAuthenticateActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_left;
    TextView tv_head;
    TextView tv_trueName;
    TextView tv_cardNo;
    ImageView iv_cardFront;
    ImageView iv_cardBack;
    Button btn_commit;
    /**
     * Kept as a field because submit later sends the same values that initData displays.
     */
    private AuthenBean authenBean;
    RegisterLoginController controller;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_data_authenticate;
    }

    @Override
    protected void initData() {
        ll_left = findViewById(R.id.ll_left);
        tv_head = findViewById(R.id.tv_head);
        tv_trueName = findViewById(R.id.tv_trueName);
        tv_cardNo = findViewById(R.id.tv_cardNo);
        iv_cardFront = findViewById(R.id.iv_cardFront);
        iv_cardBack = findViewById(R.id.iv_cardBack);
        btn_commit = findViewById(R.id.btn_commit);
        tv_head.setText("资料认证");
        ll_left.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        // Every displayed value and every field of the submitted body comes from this extra.
        authenBean = (AuthenBean) getIntent().getSerializableExtra("identityData");
        tv_trueName.setText(authenBean.getTrueName());
        tv_cardNo.setText(authenBean.getCardNo());
        // asBitmap loads each card image as a still bitmap. The same front and back values are
        // sent unchanged as the cardFront and cardBack fields.
        Glide.with(this).load(authenBean.getCardFront()).asBitmap().into(iv_cardFront);
        Glide.with(this).load(authenBean.getCardBack()).asBitmap().into(iv_cardBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_commit:
                submit();
                break;
        }
    }

    private void submit() {
        JSONObject jsonObject = new JSONObject();
        // With constant keys and string values none of these puts throws. A null value leaves its
        // key out of the body.
        try {
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
            jsonObject.put("trueName", authenBean.getTrueName());
            jsonObject.put("cardNo", authenBean.getCardNo());
            jsonObject.put("cardFront", authenBean.getCardFront());
            jsonObject.put("cardBack", authenBean.getCardBack());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog opens before the request, and both callbacks close it.
        showProgressDialog("");
        if (controller == null) {
            controller = new RegisterLoginController();
        }
        controller.UploadAuthenData(new BaseController.UpdateViewCommonCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                super.onSuccess(result);
                dismissProgressDialog();
                Toast.makeText(DataAuthenticateActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Six fields are saved through setShare2, with the status stored under the key
                // "identity". reviewStatus alone goes through setShare.
                Utils.setShare2(DataAuthenticateActivity.this, "uid", result.getUid());
                Utils.setShare2(DataAuthenticateActivity.this, "userName", result.getUserName());
                Utils.setShare2(DataAuthenticateActivity.this, "identity", result.getStatus());
                Utils.setShare2(DataAuthenticateActivity.this, "token", result.getToken());
                Utils.setShare2(DataAuthenticateActivity.this, "headPortrait", result.getHeadPortrait());
                Utils.setShare2(DataAuthenticateActivity.this, "nickName", result.getNickName());
                Utils.setShare(DataAuthenticateActivity.this, "reviewStatus", result.getReviewStatus());
                // Home becomes the root of a fresh task, so Back cannot return to the sign-up steps.
                Intent intent = new Intent(DataAuthenticateActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Home is launched first; the app-wide service then starts and this screen
                // finishes.
                startActivity(intent);
                ((App) BaseApplication.getAppContext()).startService();
                finish();
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                dismissProgressDialog();
                Toast.makeText(DataAuthenticateActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, jsonObject);
    }
}
