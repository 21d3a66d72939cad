/*
 * Collects a new password, checks it, and then takes one of two paths chosen by the integer
 * "register_role" extra. Roles 3 and 4 send the mobile number, trimmed password and "code" extra
 * through MineController.ModifyPassword. On success the local data is cleared, the app service is
 * stopped and login is restarted in a fresh task. Every other role, including a missing extra
 * (read as 0), passes the same values on to RegisterNickActivity. initData must run before any
 * click, because it stores the mobile number and sets the button label that matches the path
 * onClick will take.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.httpapi.ModifyPasswordAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import org.xutils.base.BaseApplication;
import org.xutils.http2.ex.IException;

public class RegisterPsdActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read from the "mobile" extra in initData and sent unchanged on both paths; it stays null if
     * the extra is absent.
     */
    private String mobilephone;
    /**
     * Created on the first password-change submit and reused for later taps.
     */
    MineController controller;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_psd)
    EditText et_psd;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_register_psd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the soft keyboard to be shown whenever the window gets focus, so the password
        // field is ready to type into.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        StatusBarUtils.setNativeLightStatusBar(this,false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this,false);
    }

    @Override
    protected void initData() {
        iv_close.setClickable(true);
        iv_close.setOnClickListener(this);
        tv_point.setOnClickListener(this);
        // Must be set here, before any click, because both onClick paths read this field.
        mobilephone =   getIntent().getStringExtra("mobile");
        Log.i("dddddd",String.valueOf(getIntent().getIntExtra("register_role",0)));
        // This is the same role test onClick uses, so the button label and the action it triggers
        // stay in step; changing one test without the other would mismatch them.
        if(getIntent().getIntExtra("register_role",0)==3||getIntent().getIntExtra("register_role",0)==4){
            tv_point.setText("修改密码");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_point:
                // This checks the untrimmed text, so whitespace-only input gets past it; for
                // example, three spaces then trim to length 0 and fail the length check below.
                if(TextUtils.isEmpty(et_psd.getText().toString())){
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_LONG).show();
                    return;
                }
                // Length bounds are inclusive: "123456" and a 10-character password pass, while 5
                // or 11 characters fail. The length counts the trimmed text, the same value sent
                // below.
                if(et_psd.getText().toString().trim().length()<6||et_psd.getText().toString().trim().length()>10){
                    Toast.makeText(this,"请输入6-10位的密码",Toast.LENGTH_LONG).show();
                    return;
                }
                if(getIntent().getIntExtra("register_role",0)==3||getIntent().getIntExtra("register_role",0)==4){
                    if(controller==null){
                        controller = new MineController();
                    }
                    // Shown before the request starts; both callbacks dismiss it, so each outcome
                    // closes the dialog.
                    showProgressDialog("");
                    controller.ModifyPassword(new BaseController.UpdateViewCommonCallback<ModifyPasswordAPI>(){
                                                  @Override
                                                  public void onSuccess(ModifyPasswordAPI result) {
                                                      super.onSuccess(result);
                                                      dismissProgressDialog();
                                                      Toast.makeText(RegisterPsdActivity.this,"修改密码成功",Toast.LENGTH_SHORT).show();
                                                      // Clears stored data and stops the service before
                                                      // login is shown, so the login screen starts without
                                                      // the old session's state.
                                                      Utils.ClearData(RegisterPsdActivity.this);
                                                      ((App)BaseApplication.getAppContext()).stopService();
                                                      Intent intent = new Intent(RegisterPsdActivity.this,LoginActivity.class);
                                                      // NEW_TASK together with CLEAR_TASK removes every
                                                      // activity in the current task, so Back from login
                                                      // cannot return to screens from the old session.
                                                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                      startActivity(intent);
                                                      finish();

                                                  }

                                                  @Override
                                                  public void onError(IException ex) {
                                                      super.onError(ex);
                                                      dismissProgressDialog();
                                                      // The error's own message is shown as is; the
                                                      // activity stays open so the user can try again.
                                                      Toast.makeText(RegisterPsdActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
                                                  }
                                              },mobilephone,et_psd.getText().toString().trim(),
                            getIntent().getStringExtra("code"));

                }else {
                    // This activity is not finished here, so pressing Back on the nickname screen
                    // returns to this password screen.
                    startActivity(new Intent(this, RegisterNickActivity.class)
                            .putExtra("register_role", getIntent().getIntExtra("register_role", 0))
                            .putExtra("mobile", mobilephone)
                            .putExtra("code",getIntent().getStringExtra("code"))
                            .putExtra("password", et_psd.getText().toString().trim()));
                }
                break;
        }
    }
}
