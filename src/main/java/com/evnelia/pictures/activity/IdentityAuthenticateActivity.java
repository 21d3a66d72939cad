/*
 * Collects a real name, an 18-character ID number and uploaded photos of the front and back of an
 * ID card, then passes them to DataAuthenticateActivity. Tapping the front or back area records
 * the side in photoType and opens a bottom dialog. Its camera and album entries route back into
 * onClick, and either source ends in onActivityResult, which hands a file path to upLoad. The
 * upload reply's data value is stored as idCardFront or idCardBack according to photoType, so the
 * side must be set before the picture is taken. That side is saved across recreation together with
 * the temporary camera path.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.api.apicontroller.RegisterLoginController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.bean.AuthenBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class IdentityAuthenticateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell a camera result from an album pick.
     */
    public static final int GALLERY_REQUEST_CODE = 120;
    public static final int CAMERA_REQUEST_CODE = 110;
    /**
     * Rebuilt by each showBottomDialog call; onClick dismisses it before launching the camera or
     * the album.
     */
    Dialog bottomDialog;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.et_trueName)
    EditText et_trueName;
    @BindView(R.id.et_cardNo)
    EditText et_cardNo;
    @BindView(R.id.ll_front)
    LinearLayout ll_front;
    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_cardFront)
    ImageView iv_cardFront;
    @BindView(R.id.iv_cardBack)
    ImageView iv_cardBack;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.btn_next)
    Button btn_next;
    TextView tv_take, tv_bumle;
    /**
     * Stays 0 until a side is tapped; upLoad treats every value other than 1, including 0, as the
     * back.
     */
    private int photoType = 0;//1 type 正面 2 type 反面
    /**
     * Hold the data value from the upload reply and serve as the Glide image source; an empty
     * value means that side has no upload yet and blocks the next button.
     */
    private String idCardFront = "";
    private String idCardBack = "";
    /**
     * Path the camera is told to write to; the camera result is read from this path rather than
     * from the returned intent.
     */
    private String mTempPhotoPath;
    private Uri imageUri;
    RegisterLoginController controller;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_identity_authenticate;
    }

    private void initView() {
        ll_left.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        ll_front.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        // Limits typing to digits plus X or x, so a number ending in the letter X can be entered,
        // while TYPE_CLASS_NUMBER asks for a numeric keyboard.
        et_cardNo.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] chars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X','x'};
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

    }

    @Override
    protected void initData() {
        tv_head.setText("身份认证");
        tv_head.setTextColor(Color.BLACK);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_front:
                photoType = 1;
                showBottomDialog();
                break;
            case R.id.ll_back:
                photoType = 2;
                showBottomDialog();
                break;
            case R.id.btn_next:
                // Checks run in order and show only the first failing message: name, number, both
                // photos, then an exact length of 18. For example, a 17-digit number with both
                // photos uploaded gets only the length message.
                if (TextUtils.isEmpty(et_trueName.getText().toString())) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_cardNo.getText().toString())) {
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(idCardFront) || TextUtils.isEmpty(idCardBack)) {
                    Toast.makeText(this, "请上传身份证正反面照片", Toast.LENGTH_SHORT).show();
                } else {
                    if(et_cardNo.getText().toString().length()!=18){
                        Toast.makeText(this, "请输入18位的身份证号", Toast.LENGTH_SHORT).show();
                    }else {
                        AuthenBean authenBean = new AuthenBean();
                        authenBean.setTrueName(et_trueName.getText().toString());
                        authenBean.setCardNo(et_cardNo.getText().toString());
                        authenBean.setCardFront(idCardFront);
                        authenBean.setCardBack(idCardBack);
                        // The uid this screen was started with is forwarded unchanged, along with
                        // the collected AuthenBean.
                        Intent intent = new Intent(this,DataAuthenticateActivity.class).putExtra("uid",getIntent().getStringExtra("uid")).putExtra("identityData",authenBean);
                        startActivity(intent);
                    }
                }
                break;
            // These ids belong to views in the bottom dialog, whose click listener is set to this
            // activity in showBottomDialog.
            case R.id.tv_take:
                bottomDialog.dismiss();
                takePhoto();
                break;
            case R.id.tv_bumle:
                bottomDialog.dismiss();
                choosePhoto();
                break;
        }

    }

    /**
     * 调用相机拍摄
     */
    private void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file goes in the app-specific external pictures directory under a fresh name from
        // FileUtils.get32UUID, so each shot gets its own file.
        String dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) + "/";
        String photoName = FileUtils.get32UUID() + ".jpg";
        mTempPhotoPath = dir + photoName;
        File fileTemp = new File(mTempPhotoPath);
        // The file is shared as a content URI through FileProvider, and this authority string has
        // to match the provider the app declares.
        imageUri = FileProvider.getUriForFile(this, "com.evnelia.pictures.fileprovider", fileTemp);
        //给相机指定保存图片的路径
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //启动相机
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);

    }

    /**
     * 调用系统图册选择照片
     */
    private void choosePhoto() {
        //到系统相册选取照片
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        //设置限制
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        // The result comes back to onActivityResult under GALLERY_REQUEST_CODE, with the picked
        // image's URI in the intent data.
        startActivityForResult(albumIntent, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can stay in front long enough for this activity to be recreated, so the
        // target path and the chosen side are saved to outlive that.
        outState.putString("mTempPhotoPath", mTempPhotoPath);
        outState.putInt("photoType", photoType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
        // The current value is the fallback when no photoType was saved.
        photoType = savedInstanceState.getInt("photoType", photoType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks fall through, leaving earlier uploads and previews as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //处理拍摄返回的照片
                case CAMERA_REQUEST_CODE:
                    // The camera has written the picture to the path chosen in takePhoto, restored
                    // from saved state if the activity was recreated.
                    String PhotoPath = mTempPhotoPath;
                    try {
                        File out = new File(PhotoPath);
                        Log.i("PhotoPathdddd", PhotoPath + out);
                        upLoad(PhotoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //处理选择照片后返回
                case GALLERY_REQUEST_CODE:
                    // The album returns a content URI, which FileUtils.getRealFilePath turns into
                    // a file path for the upload.
                    imageUri = data.getData();
                    if (imageUri != null) {
                        Log.i("imageUribumle", String.valueOf(imageUri));
                        String pathbumle= FileUtils.getRealFilePath(this,imageUri);
                        Log.i("pathbumle",pathbumle);
                        upLoad(pathbumle);
                    }
                    break;
            }
        }
    }


    private void upLoad(String path) {
        // The progress dialog stays up until success, error, cancel or finish dismisses it; the
        // controller is created on first use and reused for later uploads.
        showProgressDialog("正在上传中");
        if (controller == null) {
            controller = new RegisterLoginController();
        }
        controller.UploadAuthen(new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {

                Log.i("消息打印", s.toString());
                dismissProgressDialog();
                Toast.makeText(IdentityAuthenticateActivity.this, "成功", Toast.LENGTH_SHORT).show();
                // The reply is parsed as JSON, and its data string becomes the stored value for
                // the side chosen when the picture was requested.
                if (photoType == 1) {
                    JSONObject result = null;
                    try {
                        result = new JSONObject(s);
                        idCardFront = result.optString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty or missing data value keeps the placeholder area visible; otherwise
                    // the placeholder is hidden and the returned value is loaded into the preview
                    // as a bitmap.
                    if (TextUtils.isEmpty(idCardFront)) {
                        ll_front.setVisibility(View.VISIBLE);
                        iv_cardFront.setVisibility(View.GONE);
                    } else {
                        ll_front.setVisibility(View.GONE);
                        iv_cardFront.setVisibility(View.VISIBLE);
                        Glide.with(IdentityAuthenticateActivity.this).load(idCardFront).asBitmap().into(iv_cardFront);
                    }
                } else {
                    JSONObject result = null;
                    try {
                        result = new JSONObject(s);
                        idCardBack = result.optString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(idCardBack)) {
                        ll_back.setVisibility(View.VISIBLE);
                        iv_cardBack.setVisibility(View.GONE);
                    } else {
                        ll_back.setVisibility(View.GONE);
                        iv_cardBack.setVisibility(View.VISIBLE);
                        Glide.with(IdentityAuthenticateActivity.this).load(idCardBack).asBitmap().into(iv_cardBack);
                    }

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissProgressDialog();
                // Shows the upload failure's message to the user; the stored value for that side
                // is not changed.
                Toast.makeText(IdentityAuthenticateActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }
        }, path);
    }

    private void showBottomDialog() {
        // A new dialog is built on every call and kept in bottomDialog so that onClick can dismiss
        // it.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        //设置触摸dialog外围是否关闭
        bottomDialog.setCanceledOnTouchOutside(true);
//设置弹出的大小和动画
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content is stretched to the full screen width in pixels so the sheet spans the
        // bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
//获取dialog的window窗口对象，设置dialog布局位置
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Camera and album clicks go to this activity's onClick, which tells them apart by view
        // id; cancel only closes the dialog.
        tv_take = contentView.findViewById(R.id.tv_take);
        tv_bumle = contentView.findViewById(R.id.tv_bumle);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        tv_take.setOnClickListener(this);
        tv_bumle.setOnClickListener(this);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }
}
