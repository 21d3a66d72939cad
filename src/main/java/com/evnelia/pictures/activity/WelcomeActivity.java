/*
 * Shows a splash screen that loads a banner image, counts down a skip label and then logs the user
 * back in with whatever credential is stored. The login starts either five seconds after initData
 * or when the skip label is tapped. doLogin tries the first credential it finds, in this order:
 * the WX openid, then the Wb openid, then the user name and password. Each login callback either
 * saves the returned profile and opens HomeActivity, or clears stored data and opens
 * LoginActivity. initData, onClick, the callbacks and onDestroy share the handler and runnable
 * fields, so any of them can cancel the pending delayed login.
 */
package com.evnelia.pictures.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyUtils;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.HomeDataController;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.LoginBean;
import com.evnelia.pictures.bean.WelcomBannerBean;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.base.BaseApplication;
import org.xutils.http2.ex.IException;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private ProgressDialog aDialog;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Request template with APPID and REFRESH_TOKEN placeholders; getrefreshRequest overwrites
     * this field with its substituted result.
     */
    private String GetRefreshToken = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=APPID&grant_type=refresh_token&refresh_token=REFRESH_TOKEN";
    /**
     * Seconds shown on the skip label; task decrements it once per tick and hides the label once
     * it drops below zero.
     */
    private int recLen = 3;
    Timer timer = new Timer();
    /**
     * The delayed login posted in initData, kept as a field so onClick, the login callbacks and
     * onDestroy can remove it from handler.
     */
    private Runnable runnable;
    private Handler handler;
    /**
     * Created lazily in initData and in the login methods, then reused for later requests.
     */
    HomeDataController controller;
    RegisterLoginController loginController;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_welcome;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils.setNativeLightStatusBar(this,false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initData() {
        if(controller==null){
            controller = new HomeDataController();
        }
        // The banner request is asynchronous: iv_back is loaded only when both the response and
        // its advertise URL are present, otherwise it keeps what the layout gave it; errors go
        // only to the base callback.
        controller.GetWelcomeBannerData(new BaseController.UpdateViewCommonCallback<WelcomBannerBean>() {
            @Override
            public void onSuccess(WelcomBannerBean response) {
                super.onSuccess(response);
                if(response!=null){
                    if(!TextUtils.isEmpty(response.getAdvertiseUrl())){
                        Glide.with(WelcomeActivity.this).load(response.getAdvertiseUrl()).asBitmap().fitCenter().into(iv_back);
                    }
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
            }
        });


        tv_skip.setOnClickListener(this);
        // The first tick comes after 1 s, then one every 1 s: recLen goes 3 to 2, 1, 0, and on the
        // fourth tick to -1, which cancels the timer and hides the label at about 4 s, before the
        // 5 s login runs.
        timer.schedule(task, 1000, 1000);
        // 延迟 5s 登录
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                doLogin();
            }
        };
        handler.postDelayed(runnable, 5000);
    }
    /**
     * Shows a progress dialog, then starts at most one login, chosen by which stored value is
     * non-empty first; with no stored credential it opens HomeActivity directly without a login
     * request.
     */
    private void doLogin() {
        //微信登录或者普通用户登录
        if(loginController==null){
            loginController  = new RegisterLoginController();
        }
        // Showing a dialog on an activity that is already finishing can fail for lack of a valid
        // window, so the dialog is skipped then.
        if(!isFinishing()){
            showProgressDialog("");
        }
        Log.i("dddddd",UserUtils.getUserName(this));
        if(!TextUtils.isEmpty(UserUtils.getWXOpenid(WelcomeActivity.this))){
            WXlOGIN(UserUtils.getWXOpenid(WelcomeActivity.this));
        }else if(!TextUtils.isEmpty(UserUtils.getWbOpenid(WelcomeActivity.this))){
            Log.i("ddddd",UserUtils.getWbOpenid(WelcomeActivity.this));
            WBlOGIN();
        }else if(!TextUtils.isEmpty(UserUtils.getUserName(WelcomeActivity.this))){
            // Sends the stored user name and password; both callbacks dismiss the dialog and
            // remove the pending delayed login so it cannot start a second attempt.
            loginController.doLogin(new BaseController.UpdateViewCommonCallback<LoginBean>() {
                @Override
                public void onSuccess(LoginBean response) {
                    super.onSuccess(response);
                    dismissProgressDialog();
                    if(runnable!=null){
                        handler.removeCallbacks(runnable);
                    }
                    if (response != null) {
                        // This fixed marker from getIsPerfect means identity details are
                        // incomplete: only uid is saved, and the completion dialog is shown
                        // instead of opening home, so this activity stays open.
                        if (response.getIsPerfect().equals("身份信息未完善")) {
                            Utils.setShare2(WelcomeActivity.this,"uid",response.getUid());
                            DialogCommit("请完善身份信息",response.getUid());
                        }else {
                            Utils.setShare2(WelcomeActivity.this,"uid",response.getUid());
                            Utils.setShare2(WelcomeActivity.this,"userName",response.getUserName());
                            // The password is saved again from local storage, not taken from the
                            // response.
                            Utils.setShare2(WelcomeActivity.this,"password",UserUtils.getPassword(WelcomeActivity.this));
                            Utils.setShare2(WelcomeActivity.this,"identity",response.getStatus());
                            Utils.setShare2(WelcomeActivity.this,"token",response.getToken());
                            Utils.setShare2(WelcomeActivity.this,"headPortrait",response.getHeadPortrait());
                            Utils.setShare2(WelcomeActivity.this,"nickName",response.getNickName());
                            Utils.setShare(WelcomeActivity.this,"reviewStatus",response.getReviewStatus());
                            startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                            ((App) BaseApplication.getAppContext()).startService();
                            finish();
                        }
                    }
                }

                @Override
                public void onError(IException e) {
                    super.onError(e);
                    dismissProgressDialog();
                    if(runnable!=null){
                        handler.removeCallbacks(runnable);
                    }
                    // Only this exact server message adds the re-login toast; any other error goes
                    // through the same cleanup and redirect without a message.
                    if(e.getMessage().equals("密码或账号错误!")){
                        Toast.makeText(WelcomeActivity.this,"请重新登录",Toast.LENGTH_SHORT).show();
                    }
                    // Clears the stored data and stops the service before sending the user to
                    // LoginActivity.
                    Utils.ClearData(WelcomeActivity.this);
                    ((App) BaseApplication.getAppContext()).stopService();
                    startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
                    finish();
                }
            },UserUtils.getUserName(WelcomeActivity.this),UserUtils.getPassword(WelcomeActivity.this));
        }else {
            startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
            finish();
        }
    }
    /**
     * Logs in with the stored Wb openid; on success it also stores wbopenId, and it saves nothing
     * before showing the incomplete-identity dialog.
     */
    private void WBlOGIN() {
        if(loginController==null){
            loginController  = new RegisterLoginController();
        }
        loginController.WBLoginData(new BaseController.UpdateViewCommonCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                super.onSuccess(response);
                dismissProgressDialog();
                if (response != null) {
                    if (response.getIsPerfect().equals("身份信息未完善")) {
                        DialogCommit("请完善身份信息",response.getUid());
                    }else {
                        Toast.makeText(WelcomeActivity.this,"登录成功",Toast.LENGTH_LONG).show();
                        Utils.setShare2(WelcomeActivity.this,"uid",response.getUid());
                        Utils.setShare2(WelcomeActivity.this,"wbopenId",response.getWbOpenId());
                        Utils.setShare2(WelcomeActivity.this,"userName",response.getUserName());
                        Utils.setShare2(WelcomeActivity.this,"identity",response.getStatus());
                        Utils.setShare2(WelcomeActivity.this,"token",response.getToken());
                        Utils.setShare2(WelcomeActivity.this,"headPortrait",response.getHeadPortrait());
                        Utils.setShare2(WelcomeActivity.this,"nickName",response.getNickName());
                        Utils.setShare(WelcomeActivity.this,"reviewStatus",response.getReviewStatus());
                        startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                        ((App) BaseApplication.getAppContext()).startService();
                        finish();
                    }
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                dismissProgressDialog();
                if(runnable!=null){
                    handler.removeCallbacks(runnable);
                }
                // Shows the error text from the exception directly, unlike the user-name path.
                Toast.makeText(WelcomeActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                Utils.ClearData(WelcomeActivity.this);
                ((App) BaseApplication.getAppContext()).stopService();
                startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
                finish();
            }
        },UserUtils.getWbOpenid(WelcomeActivity.this));
    }
    /**
     * Depends on doLogin having created loginController first; the openid is passed in rather than
     * read again.
     */
    private void WXlOGIN(String openid) {
        loginController.WXLoginData(new BaseController.UpdateViewCommonCallback<LoginBean>() {

            @Override
            public void onSuccess(LoginBean response) {
                super.onSuccess(response);
                dismissProgressDialog();
                if (response != null) {
                    if (response.getIsPerfect().equals("身份信息未完善")) {

                        DialogCommit("请完善身份信息",response.getUid());
                    }else {
                        Toast.makeText(WelcomeActivity.this,"登录成功",Toast.LENGTH_LONG).show();
                        Utils.setShare2(WelcomeActivity.this,"uid",response.getUid());
                        Utils.setShare2(WelcomeActivity.this,"userName",response.getUserName());
                        // Stores wxopenId in place of the wbopenId that the Wb path saves.
                        Utils.setShare2(WelcomeActivity.this,"wxopenId",response.getWxOpenId());
                        Utils.setShare2(WelcomeActivity.this,"identity",response.getStatus());
                        Utils.setShare2(WelcomeActivity.this,"token",response.getToken());
                        Utils.setShare2(WelcomeActivity.this,"headPortrait",response.getHeadPortrait());
                        Utils.setShare2(WelcomeActivity.this,"nickName",response.getNickName());
                        Utils.setShare(WelcomeActivity.this,"reviewStatus",response.getReviewStatus());
                        startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                        ((App) BaseApplication.getAppContext()).startService();
                        finish();
                    }
                }
            }


            @Override
            public void onError(IException e) {
                super.onError(e);
                dismissProgressDialog();
                if(runnable!=null){
                    handler.removeCallbacks(runnable);
                }
                Toast.makeText(WelcomeActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                Utils.ClearData(WelcomeActivity.this);
                ((App) BaseApplication.getAppContext()).stopService();
                startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
                finish();
            }
        },openid);
    }

    /**
     * Shows a notice whose single button opens IdentityAuthenticateActivity with the uid and
     * register_role 2; this activity is not finished, so going back returns here.
     */
    private void DialogCommit(String title,String uid) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(title)
                .setNegativeButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(WelcomeActivity.this, IdentityAuthenticateActivity.class).putExtra("uid",uid).putExtra("register_role",2));
                    }
                })
                .show();
    }
    /**
     * TimerTask runs on the Timer's background thread, so the counter and label update are posted
     * to the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    tv_skip.setText(recLen + "  跳过");
                    if (recLen < 0) {
                        timer.cancel();
                        tv_skip.setVisibility(View.GONE);
                    }
                }
            });
        }
    };


    /**
     * Substitutes the URL-encoded App.APP_ID and the stored refresh_token value into
     * GetRefreshToken and keeps the result in that field.
     */
    private String getrefreshRequest() {
        GetRefreshToken = GetRefreshToken.replace("APPID", MyUtils.urlEnodeUTF8(App.APP_ID));
        return GetRefreshToken = GetRefreshToken.replace("refresh_token", MyUtils.urlEnodeUTF8(Utils.getShared2(WelcomeActivity.this, "refresh_token")));
    }

    @Override
    protected void onDestroy() {
        // Removes the pending login so it cannot run doLogin after the activity is destroyed.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Removing the delayed runnable first keeps it from starting a second login after
                // this manual one.
                if(runnable!=null){
                    handler.removeCallbacks(runnable);
                }
                doLogin();
                break;
            default:

              break;
        }
    }
}
