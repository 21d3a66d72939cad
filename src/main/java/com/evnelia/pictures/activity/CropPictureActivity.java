/*
 * Lets the user crop a photo and hands the result back to the caller. The source path arrives in
 * the "photopath" extra and Glide loads it as a bitmap into the crop view. On commit, the cropped
 * image is saved through FileUtils and its path is returned under "photo" with RESULT_OK. Cancel
 * just finishes, without setting any result.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.crop.CropImageView;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.base.BaseActivity;

public class CropPictureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_crop)
    CropImageView iv_crop;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    private String photoPath = "";
    private String cropPath = "";
    private Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setNativeLightStatusBar(this, false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_crop_picture;
    }

    @Override
    protected void initData() {

        initView();

        // Re-enables commit each time initData runs, since a commit disables it.
        btn_commit.setEnabled(true);
        photoPath = "";
        // Replaces the empty default. getStringExtra yields null if the caller did not pass
        // "photopath".
        photoPath = getIntent().getStringExtra("photopath");
        Glide.with(this).load(photoPath).asBitmap().into(iv_crop);

    }

    private void initView() {
        btn_cancel.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_commit:
                // Disabled first, so a second tap cannot start another save.
                btn_commit.setEnabled(false);
                showProgressDialog("正在上传");
                //保存并存储裁切好的图片
                cropPath = FileUtils.saveAndUpdateBitmap(this, iv_crop.getCroppedImage());
                dismissProgressDialog();
                Intent i = new Intent();
                i.putExtra("photo", cropPath);
                // The caller reads the saved crop path from the "photo" extra.
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }
}
