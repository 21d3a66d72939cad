/*
 * Lets the user attach one picture and a description to a work entry, then returns both to the
 * calling screen. Tapping the image opens a bottom sheet that starts either the camera or the
 * gallery picker. The camera writes to a FileProvider file in the app's pictures folder. Either
 * result is passed by file path to CropPictureActivity under request code 121, and the cropped
 * file it returns is uploaded through WorkDetailController. The string the upload returns replaces
 * photoPath and is shown in the image view. The next button will not finish while photoPath is
 * empty; once it is set, it returns the path, the trimmed description and the position with
 * RESULT_OK.
 */
package com.evnelia.pictures.activity.upload;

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
import com.evnelia.pictures.activity.CropPictureActivity;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import java.io.File;

import org.xutils.http2.ex.IException;

public class WorksDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.et_content)
    EditText et_content;
    Dialog bottomDialog;
    /**
     * Entries of the bottom sheet. They are looked up again each time the sheet is built, and both
     * are handled in onClick.
     */
    TextView tv_take,tv_bumle;
    /**
     * Content URI given to the camera as its output target. A gallery pick later overwrites it
     * with the picked URI.
     */
    private Uri imageUri;
    public static final int CAMERA_REQUEST_CODE = 110;
    public static final int GALLERY_REQUEST_CODE = 120;
    /**
     * Absolute path the camera writes to. It is saved and restored with the instance state, so the
     * camera result can still find the file after the activity is recreated.
     */
    private String mTempPhotoPath;
    /**
     * The current picture. An empty string blocks the next button, and the field is seeded from
     * the "img" extra when an existing entry is edited.
     */
    private String photoPath="";
    private WorkDetailController controller;
    private int modify_add;//区分添加和编辑的状态
    private String detail;
    private String backImg="";
    /**
     * Echoed back in the result so the caller knows which entry changed. It stays -1 without an
     * "img" extra and otherwise takes the "position" extra, which defaults to 0.
     */
    private int position =-1;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_works_detail;
    }

    @Override
    protected void initData() {
        tv_head.setText("作品细节");
        initView();
        modify_add = getIntent().getIntExtra("modify_add", 0);
        // An "img" extra marks an existing entry, and its path, description and position preload
        // the screen. Without it the screen starts empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("img"))){
            photoPath= getIntent().getStringExtra("img");
            detail= getIntent().getStringExtra("detail");
            position = getIntent().getIntExtra("position", 0);
            et_content.setText(detail);
            Glide.with(this).load(photoPath).into(iv_img);
        }
    }
    private void initView(){
        ll_left.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }


    /**
     * 用dialog实现底部弹出式框的效果
     */
    private void showBottomDialog() {
        // A new dialog is built on every image tap, so tv_take and tv_bumle always refer to the
        // latest sheet.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);

        // The params exist because setContentView attached the view. Setting the width to the
        // display width in pixels makes the sheet span the screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//可以修改弹出框的位置
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        bottomDialog.show();//显示
        tv_take = (TextView) contentView.findViewById(R.id.tv_take);
        tv_bumle = (TextView) contentView.findViewById(R.id.tv_bumle);
        tv_take.setOnClickListener(this);
        tv_bumle.setOnClickListener(this);

        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left: {
                finish();
            }
            break;
            case R.id.iv_img:
                showBottomDialog();
                break;
            case R.id.btn_next: {

                // Only the picture is required. An empty description is still returned.
                if (TextUtils.isEmpty(photoPath)){
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_LONG).show();
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("img", photoPath);
                intent.putExtra("detail", et_content.getText().toString().trim());
                intent.putExtra("position",position);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.tv_take:
                //调用相机，并获取图片
                bottomDialog.dismiss();
                takePhoto();
                break;
            case R.id.tv_bumle:
                bottomDialog.dismiss();
                choosePhoto();
                break;
        }
    }


    //通过相机拍照来获取图片
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A random name for each shot keeps earlier captures from being overwritten.
        String fileName = FileUtils.get32UUID();
        mTempPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" +
                fileName + ".jpg";
        // The camera receives a content URI rather than a raw path. The authority must match a
        // provider declared for the app, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(
                WorksDetailActivity.this,
                "com.evnelia.pictures.fileprovider",
                new File(mTempPhotoPath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    //从相册获取原图
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("temp_photo_path", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target so onActivityResult can still pass it to the crop screen.
        mTempPhotoPath = savedInstanceState.getString("temp_photo_path");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code, so the image and photoPath keep
        // their values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: {
                    try {
                        // The crop screen's answer comes back under request code 121 and is
                        // handled below.
                        startActivityForResult(new Intent(WorksDetailActivity.this,CropPictureActivity.class).putExtra("photopath",mTempPhotoPath),121);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case GALLERY_REQUEST_CODE: {
                    // The picker returns a content URI, which FileUtils resolves to a file path
                    // because the crop screen takes a path.
                    imageUri = data.getData();
                    if (imageUri != null) {
                        Log.i("imageUribumle", String.valueOf(imageUri));
                        String realFilePath = FileUtils.getRealFilePath(
                                this,
                                imageUri);
                        // A path containing "jh" is rejected with a toast and is never cropped.
                        if (realFilePath.contains("jh")) {
                            Toast.makeText(WorksDetailActivity.this, "该图片已编辑过，请重新选择！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivityForResult(new Intent(WorksDetailActivity.this,CropPictureActivity.class).putExtra("photopath",realFilePath),121);
                    }
                }
                break;
                case 121:{
                    // The "photo" extra is the local cropped file, which is uploaded next.
                    backImg = data.getStringExtra("photo");
                    upLoad(backImg);
                }
                break;
                default:
                    break;
            }
        }

    }

    private void upLoad(String imgPath) {
        // The progress dialog stays visible until one of the two callbacks dismisses it.
        showProgressDialog("正在上传");

        if (controller == null){
            controller = new WorkDetailController();
        }

        controller.DetailUpload(new BaseController.UpdateViewCommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dismissProgressDialog();
                // photoPath takes the string returned by the upload, not the local file, so this
                // value is what the next button returns.
                photoPath = result;
                Glide.with(WorksDetailActivity.this).load(photoPath).asBitmap().into(iv_img);

                // 上传到服务器后，清空缓存图
                String filepath = Environment.getExternalStorageDirectory()
                        + "/JianHua/jh.png";
                // Deletes the file at JianHua/jh.png under external storage, only after a
                // successful upload.
                FileUtils.deletePic(WorksDetailActivity.this, filepath);
            }

            @Override
            public void onError(IException error) {
                super.onError(error);
                dismissProgressDialog();
                // On failure photoPath keeps its earlier value, so a previous picture still
                // satisfies the next button.
                Toast.makeText(WorksDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, imgPath);
    }
}
