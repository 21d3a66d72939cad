/*
 * Last registration step: takes a nickname and an optional avatar, then submits the account.
 * initData reads the role, mobile, code and password from the intent and prefills the avatar and
 * name from App. Tapping the avatar opens a bottom dialog whose camera or album choice starts
 * another activity. onActivityResult passes the resulting file path to upLoad, which sends it
 * through RegisterLoginController.UploadAuthen and keeps the returned image address in headicon.
 * Submitting builds a JSON body from these values and calls doRegister; role 1 then stores the
 * login and goes home, while other roles continue to IdentityAuthenticateActivity.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.LoginBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.base.BaseApplication;
import org.xutils.common.Callback;
import org.xutils.http2.ex.IException;

public class RegisterNickActivity extends BaseActivity implements View.OnClickListener {

    //相机请求码
    public static final int CAMERA_REQUEST_CODE = 110;
    //相册请求码
    public static final int GALLERY_REQUEST_CODE = 120;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_headicon)
    RoundImageView iv_headicon;
    @BindView(R.id.ll_seticon)
    LinearLayout ll_seticon;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Path the camera writes to. It is kept in the saved-instance bundle so it is still known in
     * onActivityResult if the activity is recreated while the camera is open.
     */
    private String mTempPhotoPath;
    /**
     * Content URI of the capture target, or the URI the gallery returned.
     */
    private Uri imageUri;
    /**
     * Replaced by a new dialog each time showBottomDialog runs; the camera and album handlers
     * dismiss whichever one is current.
     */
    Dialog bottomDialog;

    RegisterLoginController controller;
    private String mobile;
    private String code;
    private String password;
    /**
     * Role from the register_role extra, default 0. Role 1 labels the screen as a plain sign-up
     * and stores a login on success, and role 2 gets its own labels. Any value other than 1
     * registers with the second status value and moves on to identity authentication.
     */
    private int resgisterrole;
    private ProgressDialog dialog;
    /**
     * Image address returned by the avatar upload. It is null until an upload reply is parsed, and
     * empty if that reply had no data field.
     */
    private String headicon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path written by onSaveInstanceState.
        if (savedInstanceState != null) {
            mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
        }
        // Opens the keyboard as soon as the screen appears so the nickname can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        StatusBarUtils.setNativeLightStatusBar(this,false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this,false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_register_nick;
    }

    @Override
    protected void initData() {
        //关闭界面
        iv_close.setClickable(true);
        iv_close.setOnClickListener(this);
        // Missing extras leave the role at 0 and the strings null; role 0 keeps the layout's own
        // hint and button text.
        resgisterrole=getIntent().getIntExtra("register_role",0);
        mobile=getIntent().getStringExtra("mobile");
        code=getIntent().getStringExtra("code");
        password=getIntent().getStringExtra("password");
        if(resgisterrole==1){
            et_nickName.setHint("设置昵称");
            tv_commit.setText("完成");
        }else if(resgisterrole==2){
            et_nickName.setHint("姓名/笔名");
            tv_commit.setText("完善认证资料");
        }

        initView();

        // Values left in App by an earlier login prefill the avatar and nickname, and the nickname
        // stays editable.
        if (!TextUtils.isEmpty(App.getHeadimgUrl())) {
            Glide.with(this).load(App.getHeadimgUrl()).asBitmap().into(iv_headicon);
        }
        if (!TextUtils.isEmpty(App.getNickName())) {
            et_nickName.setText(App.getNickName());
        }
    }

    private void initView(){
        //头像上传
        ll_seticon.setOnClickListener(this);
        iv_headicon.setOnClickListener(this);
        //点击提交注册
        tv_commit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_seticon:
                //使用底部dialog
                showBottomDialog();
                break;
            case R.id.iv_headicon:
                //使用底部dialog
                showBottomDialog();
                break;
            case R.id.tv_commit:
                // Only the nickname is required; the avatar may be skipped.
                if(TextUtils.isEmpty(et_nickName.getText().toString().trim())){
                    Toast.makeText(RegisterNickActivity.this,"请输入昵称",Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgressDialog("");
               if(controller==null){
                   controller=new RegisterLoginController();
               }
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("userName",mobile);
                    jsonObject.put("password",password);
                    jsonObject.put("nickName",et_nickName.getText().toString().trim());
                    jsonObject.put("vitifaction",code);
                    // With no uploaded avatar, headicon is null, and org.json's put with a null
                    // value leaves headPortrait out of the body.
                    jsonObject.put("headPortrait",headicon);
                    // Each open id goes into the body only when App holds a non-empty one.
                    if(!TextUtils.isEmpty(App.getOpenId())){
                        jsonObject.put("wxOpenId",App.getOpenId());
                    }
                    if(!TextUtils.isEmpty(App.getWbOpenId())){
                        jsonObject.put("wbOpenId",App.getWbOpenId());
                    }
                    if(resgisterrole==1){
                        //普通注册
                        jsonObject.put("status","普通用户");
                    }else {
                        jsonObject.put("status","艺术家");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                controller.doRegister(new BaseController.UpdateViewCommonCallback<LoginBean>(){
                    @Override
                    public void onSuccess(LoginBean result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        Toast.makeText(RegisterNickActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                        // For role 1 the stored login depends on how the user signed up:
                        // App.getOpenId wins over App.getWbOpenId, and only when both are empty
                        // are the user name and password kept.
                        if(resgisterrole==1){
                            //普通注册登录，存用户信息
                            Utils.setShare2(RegisterNickActivity.this,"uid",result.getUid());
                            if(!TextUtils.isEmpty(App.getOpenId())){
                                Utils.setShare2(RegisterNickActivity.this,"wxopenId",App.getOpenId());
                            }else if(!TextUtils.isEmpty(App.getWbOpenId())){
                                Utils.setShare2(RegisterNickActivity.this,"wbopenId",App.getWbOpenId());
                            }else{
                                Utils.setShare2(RegisterNickActivity.this,"userName",result.getUserName());
                                Utils.setShare2(RegisterNickActivity.this,"password",password);
                            }
                            // The status, profile and token are stored whichever login branch ran;
                            // the review status goes through setShare rather than setShare2.
                            Utils.setShare2(RegisterNickActivity.this,"identity",result.getStatus());
                            Utils.setShare2(RegisterNickActivity.this,"headPortrait",result.getHeadPortrait());
                            Utils.setShare2(RegisterNickActivity.this,"nickName",result.getNickName());
                            Utils.setShare2(RegisterNickActivity.this,"token",result.getToken());
                            Utils.setShare(RegisterNickActivity.this,"reviewStatus",result.getReviewStatus());

                            // The open ids and prefill values are cleared once saved, so a later
                            // registration does not reuse them.
                            App.setOpenId("");
                            App.setWbOpenId("");
                            App.setHeadimgUrl("");
                            App.setNickName("");
                            Intent intent=new Intent(RegisterNickActivity.this,HomeActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops the whole registration
                            // stack, so pressing back from HomeActivity does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            ((App) BaseApplication.getAppContext()).startService();

                            finish();
                        }else{
                            dismissProgressDialog();

                            // Other roles store nothing here; only the uid from the reply and the
                            // role go on to identity authentication.
                            startActivity(new Intent(RegisterNickActivity.this, IdentityAuthenticateActivity.class)
                                    .putExtra("uid",result.getUid())
                                    .putExtra("register_role",getIntent().getIntExtra("register_role",0)));
                            finish();
                        }
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        dismissProgressDialog();
                        Toast.makeText(RegisterNickActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },jsonObject);


                break;

            // These ids belong to the popup's buttons, which showBottomDialog wires to this same
            // listener.
            case R.id.tv_take:
                bottomDialog.dismiss();
                //使用相机进行拍照
                takePhoto();
                break;
            case R.id.tv_bumle:
                bottomDialog.dismiss();
                //使用相册选择图片
                choosePhoto();
                break;

        }
    }

    //拍照
    private void takePhoto() {
        //调用系统相机
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍摄的照片保存到应用外部存储的图片目录下
        String fileNamecamera= FileUtils.get32UUID();
        // The name comes from FileUtils.get32UUID, and the file sits in the app's external
        // Pictures directory, e.g. <dir>/Pictures/<name>.jpg.
        mTempPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + fileNamecamera + ".jpg";
        //为拍摄的图片指定一个存储的路径
        imageUri =  FileProvider.getUriForFile(this, "com.evnelia.pictures.fileprovider", new File(mTempPhotoPath));
        //授予相机读取imageUri的权限
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//指定图片输出地址为imageUri中
        startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
    }

    // 选择图片，结果在onActivityResult()中处理
    private void choosePhoto() {
        //调用系统的相册
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        //将intent启动的Acitity设置成我们需要的类型，这里是图片
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }


   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // 首先判断返回的状态是否成功
       if (resultCode == RESULT_OK) {
           // 根据不同的请求码，来执行不同的代码块
           switch (requestCode) {
               case CAMERA_REQUEST_CODE:
                   try {
                       // The camera returns no data here; the photo is already at mTempPhotoPath,
                       // which was set before launch.
                       showProgressDialog("");
                       //上传拍摄的照片
                       upLoad(mTempPhotoPath);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   break;
               case GALLERY_REQUEST_CODE:   // 对相册返回的结果进行解析
                   showProgressDialog("");
                   //Uri系统图片的路径
                   imageUri=data.getData();
                   if(imageUri!=null){
                       Log.i("imageUribumle",String.valueOf(imageUri));
                       //将Uri转换为绝对路径后上传
                       upLoad(FileUtils.getRealFilePath(this, imageUri));
                   }
                   break;
               default:
                   break;
           }
       }
   }

    /**
     * The parameter shadows the field, so the upload uses whatever path the caller passes: the
     * camera file or the resolved gallery file.
     */
    private void upLoad(String mTempPhotoPath) {
        if(controller ==null){
            controller=new RegisterLoginController();
        }
        Callback.ProgressCallback<String> progressCallback=new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            // Expects a JSON reply: msg is shown as a toast and data becomes headicon. If parsing
            // fails, headicon keeps its earlier value.
            @Override
            public void onSuccess(String result) {
                    Log.i("消息打印",result.toString());
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    Toast.makeText(RegisterNickActivity.this,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                    headicon=jsonObject.optString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty address brings back the placeholder row; otherwise the uploaded image
                // replaces it.
                if(TextUtils.isEmpty(headicon)){
                    iv_headicon.setVisibility(View.GONE);
                    ll_seticon.setVisibility(View.VISIBLE);
                }else{
                    iv_headicon.setVisibility(View.VISIBLE);
                    ll_seticon.setVisibility(View.GONE);
                    Glide.with(RegisterNickActivity.this).load(headicon).asBitmap().into(iv_headicon);
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgressDialog();
                Toast.makeText(RegisterNickActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        };

        controller.UploadAuthen(progressCallback,mTempPhotoPath);

    }

    //底部弹出popwindows 的 dailog
    private void showBottomDialog() {
        // Builds a new bottom-anchored dialog on each tap and stretches its content to the full
        // screen width.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        //拍照
        tv_take=contentView.findViewById(R.id.tv_take);
        //相册
        tv_bumle=contentView.findViewById(R.id.tv_bumle);
        //取消
       TextView tv_cancle=contentView.findViewById(R.id.tv_cancle);

        //点击拍照
        tv_take.setOnClickListener(this);
        //点击相册
        tv_bumle.setOnClickListener(this);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Popup button references, assigned each time the dialog is built.
     */
    TextView tv_take;

    TextView tv_bumle;

}
