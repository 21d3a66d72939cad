/*
 * Runs an identity check: it shows a user's name, masked phone and circular avatar taken from the
 * launching intent, requests a verification code for that phone through BluetoothController, then
 * submits code and password for verification. The code returned by the request is kept and
 * compared with the typed code before anything is submitted. A Timer counts down 60 seconds on a
 * background thread and posts each tick through mHandler, so the resend button is relabeled on the
 * handler's thread. A successful verification ends the screen with RESULT_OK, and onDestroy
 * cancels the timer and drops queued ticks.
 */
package com.valratro.api.ble;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.valratro.api.http.controller.BluetoothController;
import com.valratro.api.http.entity.api.BleVerifyAuth;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;

public class AuthActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keys shared by the launching intent and the saved-instance bundle, so the same three values
     * survive recreation.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_HEAD_PIC = "head_pic";
    private ImageView iv_head;
    private TextView tv_name, tv_phone;
    private EditText edt_verify_code, edt_password;
    private TextView tv_head, btn_verify_code;
    private LinearLayout ll_left;

    private BluetoothController mBluetoothController;


    /**
     * VitificateCode holds the code returned by the last successful getVerifyCode call and stays
     * null until then, so a submit before any request fails the equals check in onClick.
     */
    private String mName, mPhone, mHeadPic, VitificateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch reads the intent extras; a recreated activity reads the values written by
        // onSaveInstanceState instead.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                mName = getIntent().getStringExtra(EXTRA_NAME);
                mPhone = getIntent().getStringExtra(EXTRA_PHONE);
                mHeadPic = getIntent().getStringExtra(EXTRA_HEAD_PIC);
            }
        } else {
            mName = savedInstanceState.getString(EXTRA_NAME);
            mPhone = savedInstanceState.getString(EXTRA_PHONE);
            mHeadPic = savedInstanceState.getString(EXTRA_HEAD_PIC);
        }
        tv_name.setText(mName);
        // Only the display is masked; the raw number stays in mPhone for both requests.
        tv_phone.setText(formatPhone(mPhone));
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bluetooth_auth;
    }

    @Override
    protected void initData() {
        // Registers with the app-wide activity list, then binds views; the back area and both
        // buttons all route to onClick.
        App.getInstance().addActivity(this);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        edt_verify_code = findViewById(R.id.edt_verify_code);
        edt_password = findViewById(R.id.edt_password);
        btn_verify_code = findViewById(R.id.btn_verify_code);
        tv_head = findViewById(R.id.tv_head);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_head.setText("身份验证");
        ll_left.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_verify_code).setOnClickListener(this);
        // The avatar is loaded as a center-cropped bitmap and wrapped in a circular drawable
        // before display, so the image view shows a round picture.
        Glide.with(this)
                .load(getIntent().getStringExtra(EXTRA_HEAD_PIC))
                .asBitmap().centerCrop()
                .into(new BitmapImageViewTarget(iv_head) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        iv_head.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_NAME, mName);
        outState.putString(EXTRA_PHONE, mPhone);
        outState.putString(EXTRA_HEAD_PIC, mHeadPic);
    }

    @Override
    protected void onDestroy() {
        stopCountDown();
        // Stopping the timer first prevents new ticks; removing queued messages then keeps an
        // already-posted tick from touching the button after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Masks numbers longer than 8 characters by keeping the first 3 characters, inserting four
     * asterisks and keeping everything from index 7; 13812345678 becomes 138****5678. Null or
     * short values return unchanged.
     */
    private String formatPhone(String phone) {
        String val = phone;
        if (val != null && val.length() > 8) {
            val = new StringBuffer()
                    .append(val.substring(0, 3))
                    .append("****")
                    .append(val.substring(7))
                    .toString();
        }
        return val;
    }

    /**
     * The controller is created lazily and reused by verifyAuth. On success the returned code is
     * stored for the match in onClick and the countdown restarts; on error only the message is
     * shown and no countdown starts.
     */
    private void getVerifyCode() {
        if (mBluetoothController == null) {
            mBluetoothController = new BluetoothController();
        }
        mBluetoothController
                .getVerifyCode(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String keyCode) {
                        Toast.makeText(AuthActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        AuthActivity.this.VitificateCode = keyCode;
                        startCountDown();
                    }

                    @Override
                    public void onError(IException ex) {
                        Toast.makeText(AuthActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, mPhone);
    }

    /**
     * Sends phone, trimmed code and trimmed password; the progress dialog shown here is dismissed
     * in both onSuccess and onError, and success closes the screen with RESULT_OK for the caller.
     */
    private void verifyAuth() {
        String code = edt_verify_code.getText().toString().trim();
        String pwd = edt_password.getText().toString().trim();
        if (mBluetoothController == null) {
            mBluetoothController = new BluetoothController();
        }
        showProgressDialog("");
        mBluetoothController
                .verifyAuth(new BaseController.UpdateViewCommonCallback<BleVerifyAuth>() {
                    @Override
                    public void onSuccess(BleVerifyAuth result) {
                        AuthActivity.this.dismissProgressDialog();
                        AuthActivity.this.setResult(Activity.RESULT_OK);
                        AuthActivity.this.finish();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        AuthActivity.this.dismissProgressDialog();
                        Toast.makeText(AuthActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {

                    }
                }, mPhone, code, pwd);
    }

    /**
     * mCountDown is decremented on the timer thread and each new value travels to handlerMessage
     * in msg.obj.
     */
    public static final int WHAT_COUNT_DOWN = 1000;
    private int mCountDown = 60;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Built during construction, so it posts to the thread that created the activity, where the
     * button may be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AuthActivity.this.handlerMessage(msg);
        }
    };


    /**
     * Null checks let this run when no countdown is active, which startCountDown and onDestroy
     * rely on.
     */
    private void stopCountDown() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Cancels any running countdown first, so repeated requests do not stack timers. The first
     * tick fires after 10 ms and then every second, sending 59, 58 and so on down to 0, so the
     * resend label appears about 59 seconds after the start.
     */
    private void startCountDown() {
        stopCountDown();
        mCountDown = 60;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendMessage(mHandler.obtainMessage(WHAT_COUNT_DOWN, --mCountDown));
            }
        };
        mTimer.schedule(mTimerTask, 10, 1000);
    }

    /**
     * A positive value shows the remaining seconds on the button; zero or less stops the timer and
     * shows the resend label.
     */
    private void handlerMessage(Message msg) {
        switch (msg.what) {
            case WHAT_COUNT_DOWN:
                Integer val = (Integer) msg.obj;
                if (val <= 0) {
                    stopCountDown();
                    btn_verify_code.setText("重新发送");
                } else {
                    btn_verify_code.setText(val + "后重新获取");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        } else if (v.getId() == R.id.btn_verify_code) {
            getVerifyCode();
        } else if (v.getId() == R.id.btn_submit) {
            // Checks run in order: empty code, mismatch with the code stored by getVerifyCode,
            // then empty password; the first failure shows a toast and returns before any request.
            if (TextUtils.isEmpty(edt_verify_code.getText().toString().trim())) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!edt_verify_code.getText().toString().trim().equals(VitificateCode)) {
                Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(edt_password.getText().toString().trim())) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            verifyAuth();
        }
    }
}
