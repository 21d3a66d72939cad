/*
 * Lets the user take or pick a picture for a work, crop it, upload it, and then submit the
 * uploaded addresses before opening the essay screen. initData reads workId and modify_add from
 * the launching intent. When modify_add is 2, initData first fetches the existing work and shows
 * its picture. Tapping the upload area opens a bottom dialog whose two choices start the camera or
 * the gallery; both results pass through CropPictureActivity, and upLoad sends the cropped file.
 * The next button submits appUrl and compressedGraphUrl, which are filled either by that fetch or
 * by the upload.
 */
package com.evnelia.pictures.activity.upload;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.Button;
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
import com.evnelia.pictures.Utils.widget.RoundShadowLayout;
import com.evnelia.pictures.activity.CropPictureActivity;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.UploadModel;
import com.evnelia.pictures.bean.UploadResult;
import com.evnelia.pictures.bean.modifyBean.ModifyArtTwoBean;

import java.io.File;

import org.xutils.http2.ex.IException;

public class UpLoadActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.ll_upload)
    RoundShadowLayout ll_upload;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.rs_layout)
    RoundShadowLayout rs_layout;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the crop
     * code is used after both the camera and the gallery return.
     */
    public static final int CAMERA_REQUEST_CODE = 110;
    public static final int GALLERY_REQUEST_CODE = 120;
    public static final int CROP_REQUEST_CODE = 121;
    private String workId;
    WorkDetailController workDetailController;
    /**
     * Compressed-image URL from the upload or the fetch, sent together with appUrl when
     * submitting.
     */
    private String compressedGraphUrl;
    private Uri imageUri;
    /**
     * File the camera is told to write to; it is kept in the saved instance state so the path
     * survives the activity being recreated while the camera is open.
     */
    private String mTempPhotoPath;
    /**
     * Read from the intent extra; the value 2 makes initData load the existing work, and the value
     * is forwarded unchanged to the essay screen.
     */
    private int modify_add=0;

    /**
     * Stays empty until an upload or the fetch in initData sets it; the next button refuses to
     * submit while it is empty.
     */
    private String appUrl="";
    private String backImg="";

    int imgWidth=0;
    int imgHeight=0;
    /**
     * Essay text of the fetched work, forwarded to the essay screen; it stays empty when nothing
     * is fetched.
     */
    private String essayTring="";
    ModifyArtTwoBean twoBean;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_up_load;
    }

    @Override
    protected void initData() {
        App.getInstance().addActivity(this);
        tv_head.setText("上传作品");
        workId=getIntent().getStringExtra("workId");
        modify_add=getIntent().getIntExtra("modify_add",0);

        // Only in mode 2 is the controller created here and the existing work fetched by workId;
        // in other modes upLoad creates it on first use.
        if (modify_add==2){
            if (workDetailController==null){
                workDetailController=new WorkDetailController();
            }
            workDetailController.GetArtinforTwo(new BaseController.UpdateViewCommonCallback<ModifyArtTwoBean>() {
                @Override
                public void onSuccess(ModifyArtTwoBean modifyArtTwoBean) {
                    super.onSuccess(modifyArtTwoBean);
                    twoBean=modifyArtTwoBean;
                    essayTring=twoBean.getAuthorEssay();
                    // When the work already has a picture, the preview replaces the upload prompt
                    // and both URLs are taken over, so next can submit without a new upload.
                    if (!TextUtils.isEmpty(twoBean.getAppreciateArtUrl())){
                        appUrl=twoBean.getAppreciateArtUrl();
                        compressedGraphUrl=twoBean.getAppreciatePrototypeArtUrl();
                      rs_layout.setVisibility(View.VISIBLE);
                      ll_upload.setVisibility(View.GONE);
                        Glide.with(UpLoadActivity.this).load(twoBean.getAppreciateArtUrl()).asBitmap().into(iv_upload);
                    }else {
                        rs_layout.setVisibility(View.GONE);
                        ll_upload.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onError(IException e) {
                    super.onError(e);
                    Toast.makeText(UpLoadActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                }
            },workId);
        }
        // Listeners are attached without waiting for the fetch, so the user can start a new upload
        // before it returns.
        initView();
    }

    private void initView() {
        ll_left.setOnClickListener(this);
        ll_upload.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        iv_upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_upload:
                showBottomDialog();
                break;
            case R.id.iv_upload:
                showBottomDialog();
                break;
            case R.id.btn_next:
                // appUrl is only ever set after the controller exists (mode 2 in initData, or in
                // upLoad), so passing this check also means workDetailController is not null.
                if (TextUtils.isEmpty(appUrl)){
                    Toast.makeText(this,"请先上传作品",Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgressDialog("正在提交");
                // Sends the original and compressed URLs with workId; only on success is the essay
                // screen opened with the picture URL, essay text and mode.
                workDetailController.UploadPath(new BaseController.UpdateViewCommonCallback<UploadResult>() {
                    @Override
                    public void onSuccess(UploadResult uploadResult) {
                        super.onSuccess(uploadResult);
                        dismissProgressDialog();
                        startActivity(new Intent(UpLoadActivity.this, WorksEssaysActivity.class)
                                .putExtra("workId", workId)
                                .putExtra("picture", appUrl)
                                .putExtra("essay", essayTring)
                                .putExtra("modify_add", modify_add));

                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        dismissProgressDialog();
                        Toast.makeText(UpLoadActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                },appUrl,compressedGraphUrl,workId);

                break;
            // These two ids belong to the bottom dialog's views, which register this activity as
            // their listener in showBottomDialog, so bottomDialog is already set when they are
            // clicked.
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

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
        // Each capture gets a fresh random name under the app's pictures directory, such as
        // <pictures dir>/<uuid>.jpg, and the camera receives that file as a FileProvider URI.
        String filename = FileUtils.get32UUID();
        mTempPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + filename + ".jpg";
        imageUri = FileProvider.getUriForFile(UpLoadActivity.this, "com.evnelia.pictures.fileprovider", new File(mTempPhotoPath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 指定图片输出地址
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void choosePhoto() {
        Intent intentAlbum = new Intent(Intent.ACTION_PICK, null);
        intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(intentAlbum, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("temp_photo_path", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTempPhotoPath = savedInstanceState.getString("temp_photo_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three requests.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        // The camera returns no data here; the crop screen reads the photo from
                        // mTempPhotoPath, which is why that path is saved across recreation.
                        startActivityForResult(new Intent(UpLoadActivity.this, CropPictureActivity.class).putExtra("photopath", mTempPhotoPath), CROP_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("ddddddd", e.toString());
                    }
                    break;
                case GALLERY_REQUEST_CODE:
                    // 相册返回路径不是原图地址
                    imageUri = data.getData();
                    if (imageUri != null) {
                        Log.i("imageUribumle", String.valueOf(imageUri));
                        // The picked content URI is turned into a file path for the crop screen,
                        // and paths containing ".gif" are turned away before cropping.
                        String path = FileUtils.getRealFilePath(this, imageUri);
                        Log.i("pathMMMM", path);
                        if (path.contains(".gif")){
                            Toast.makeText(this, "图片包含GIF，请重新选择！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivityForResult(new
                                        Intent(UpLoadActivity.this, CropPictureActivity.class).
                                        putExtra("photopath",path),
                                CROP_REQUEST_CODE);
                    }
                    break;
                case CROP_REQUEST_CODE:
                    // The crop screen returns the cropped file's path in the "photo" extra, and it
                    // is uploaded at once.
                    backImg = data.getStringExtra("photo");
                    upLoad(backImg);
                    break;
            }
        }
    }

    /**
     * 上传作品
     */
    private void upLoad(String path) {
        // The progress dialog opened here is closed in both the success and the error callback.
        showProgressDialog("正在上传中");
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        BaseController.UpdateViewCommonCallback<UploadModel> callback = new BaseController.UpdateViewCommonCallback<UploadModel>() {
            @Override
            public void onSuccess(UploadModel uploadModel) {
                super.onSuccess(uploadModel);
                dismissProgressDialog();
                Toast.makeText(UpLoadActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                // The returned original URL becomes appUrl; if it is empty, the upload prompt is
                // shown again and next stays blocked.
                appUrl = uploadModel.getPrototypeUrl();
                compressedGraphUrl=uploadModel.getCompressedGraphUrl();
                if (!TextUtils.isEmpty(appUrl)) {
                    rs_layout.setVisibility(View.VISIBLE);
                    ll_upload.setVisibility(View.GONE);
                    // A random query value makes every load URL different, so Glide does not serve
                    // an earlier cached image for the same address.
                    Glide.with(UpLoadActivity.this).load(compressedGraphUrl + "?key=" + Math.random()).asBitmap().into(iv_upload);
                    FileUtils.deletePic(UpLoadActivity.this,Environment.getExternalStorageDirectory() + "/JianHua/jh.png");
                } else {
                    rs_layout.setVisibility(View.GONE);
                    ll_upload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                dismissProgressDialog();
                Toast.makeText(UpLoadActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // path is the cropped file returned by the crop screen; workId ties the upload to the
        // current work.
        workDetailController.TestUploadPath(callback, path, workId);
    }

    //选拍照或从相册 底部弹窗
    Dialog bottomDialog;
    TextView tv_take, tv_bumle;

    @SuppressLint("InflateParams")
    private void showBottomDialog() {
        // A new dialog is built on every call and replaces the reference that onClick later uses
        // to dismiss it.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content is stretched to the full screen width, and with bottom gravity the dialog
        // spans the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);

        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        /* 拍照上传图片 */
        tv_take = contentView.findViewById(R.id.tv_take);
        /* 从相册选取图片上传 */
        tv_bumle = contentView.findViewById(R.id.tv_bumle);

        tv_take.setOnClickListener(this);
        tv_bumle.setOnClickListener(this);

        /* 取消 */
        final TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        // Cancel only closes the dialog; no request is started.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }
}
