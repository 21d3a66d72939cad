/*
 * Runs the pick-a-picture flow for subclasses. showSelectPhotoDialog opens a bottom sheet, and its
 * choices launch the camera or the gallery for a result. onActivityResult then routes each
 * successful result by request code to disposePhoto or disposeCropPhoto. The camera's file path is
 * chosen before the camera starts and kept in mTempPhotoPath, which is saved and restored with the
 * instance state because Android can recreate the activity while the camera app is in front.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.base.BaseActivity;

import java.io.File;

/**
 * Base of screens that take pictures. showSelectPhotoDialog offers the camera or the gallery; the
 * picked file's path goes to disposePhoto. A subclass that sends a path on to CropPictureActivity
 * with request code 121 gets the cropped file's path in disposeCropPhoto.
 */
public abstract class BasePhotoActivity extends BaseActivity {

    /**
     * Distinct codes route each result in onActivityResult; a result with any other code is
     * ignored here.
     */
    private static final int CAMERA_REQUEST_CODE = 110;
    private static final int GALLERY_REQUEST_CODE = 120;
    private static final int CROP_REQUEST_CODE = 121;
    /**
     * Kept as a field so the sheet's click listeners can dismiss it.
     */
    private Dialog bottomDialog;
    private String mTempPhotoPath;

    /**
     * Handles a picture taken with the camera or picked from the gallery.
     */
    public abstract void disposePhoto(String path);

    /**
     * Handles the picture CropPictureActivity saved.
     */
    public abstract void disposeCropPhoto(String path);

    /**
     * Bottom sheet with "take a photo", "choose from album" and "cancel".
     */
    public void showSelectPhotoDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Read after setContentView has attached the view with layout params. Widening them to the
        // screen width makes the sheet span edge to edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView tv_take = contentView.findViewById(R.id.tv_take);
        TextView tv_bumle = contentView.findViewById(R.id.tv_bumle);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the camera or gallery starts, so it is not still open on
                // return.
                bottomDialog.dismiss();
                takePhoto();
            }
        });
        tv_bumle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                choosePhoto();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each shot gets a new name from FileUtils.get32UUID under the app's external pictures
        // folder, so earlier photos are not overwritten.
        mTempPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + FileUtils.get32UUID() + ".jpg";
        // The camera app receives a content URI from the FileProvider with this authority instead
        // of a raw file path. The authority has to match the app's FileProvider.
        Uri imageUri = FileProvider.getUriForFile(this, "com.evnelia.pictures.fileprovider", new File(mTempPhotoPath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, after recreation the path would be null when the camera result reaches
        // disposePhoto.
        outState.putString("temp_photo_path", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTempPhotoPath = savedInstanceState.getString("temp_photo_path");
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks from the shared image collection. The returned data is a content URI, which is
        // converted to a file path before disposePhoto.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so neither dispose method is called for them.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // The photo was written to the prepared path, so that path is passed on and
                // nothing is read from data.
                disposePhoto(mTempPhotoPath);
                break;
            case GALLERY_REQUEST_CODE:
                // A gallery result without a URI is skipped with no callback.
                if (data != null && data.getData() != null) {
                    disposePhoto(FileUtils.getRealFilePath(this, data.getData()));
                }
                break;
            case CROP_REQUEST_CODE:
                // The cropped file's path is read from the "photo" extra of the result.
                disposeCropPhoto(data.getStringExtra("photo"));
                break;
        }
    }
}
