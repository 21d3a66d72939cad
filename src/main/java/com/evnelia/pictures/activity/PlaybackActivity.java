/*
 * Drives a single playback-then-upload screen. initData wires both buttons, reads the path extra
 * and starts looping playback. onClick either closes the screen or pauses playback and hands the
 * same path to a lazily created WorkDetailController. The upload callback then either finishes
 * with a result or reports the error and keeps the screen open. onDestroy stops the VideoView
 * whichever way the screen is left.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import org.xutils.http2.ex.IException;

/**
 * Plays back the video CustomVideoRecordActivity recorded ("MP4_PATH") and uploads it. After a
 * successful upload it returns result code -6 with the server's "videoUrl" and the "img" frame
 * path it was given, which is what CustomVideoRecordActivity waits for. Re-recording simply
 * closes this screen.
 */
public class PlaybackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The result code CustomVideoRecordActivity.onActivityResult handles for request 0x0004.
     */
    private static final int RESULT_UPLOADED = -6;

    VideoView vv_playback;
    Button btn_rerecord;
    Button btn_upload;
    /**
     * Read once in initData from the "MP4_PATH" extra; the same path is both played and handed to
     * the upload.
     */
    private String mp4Path;
    /**
     * Created on the first upload tap and reused on later taps, for example after a failed upload.
     */
    WorkDetailController controller;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    protected void initData() {
        vv_playback = findViewById(R.id.vv_playback);
        btn_rerecord = findViewById(R.id.btn_rerecord);
        btn_upload = findViewById(R.id.btn_upload);
        btn_rerecord.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        mp4Path = getIntent().getStringExtra("MP4_PATH");
        vv_playback.setVideoPath(mp4Path);
        // Looping is set on the MediaPlayer in the prepared callback, because VideoView has no
        // looping setter and the player exists only once prepared.
        vv_playback.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        vv_playback.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rerecord:
                finish();
                break;
            case R.id.btn_upload:
                // Paused rather than stopped; nothing resumes it afterwards, so after a failed
                // upload the video stays paused.
                vv_playback.pause();
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                // The success and error callbacks both dismiss this dialog, so every outcome of
                // the upload closes it.
                showProgressDialog("正在上传");
                controller.UploadVideoData(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        Intent intent = new Intent();
                        // result is the uploaded video's URL as the server returns it; "img" is
                        // copied unchanged from the intent that opened this screen.
                        intent.putExtra("videoUrl", result);
                        intent.putExtra("img", getIntent().getStringExtra("img"));
                        setResult(RESULT_UPLOADED, intent);
                        finish();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        dismissProgressDialog();
                        // On failure no result is set and the screen stays open, so the user can
                        // tap upload again or re-record.
                        Toast.makeText(PlaybackActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, mp4Path);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the VideoView's MediaPlayer, so leaving without uploading still
        // frees the player.
        vv_playback.stopPlayback();
    }
}
