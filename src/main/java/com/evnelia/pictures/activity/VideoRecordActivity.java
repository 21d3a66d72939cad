package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Video step of MediaUploadActivity. It records, previews and uploads through
 * CustomVideoRecordActivity (and its PlaybackActivity), then returns RESULT_OK with the uploaded
 * "videoUrl" and the recorded frame as both "videotrim" and "first_img". Cancelling returns
 * nothing.
 */
public class VideoRecordActivity extends AppCompatActivity {

    private static final int RECORD_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, CustomVideoRecordActivity.class), RECORD_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                Intent intent = new Intent();
                intent.putExtra("videoUrl", data.getStringExtra("videoUrl"));
                intent.putExtra("videotrim", data.getStringExtra("videotrim"));
                intent.putExtra("first_img", data.getStringExtra("videotrim"));
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
}
