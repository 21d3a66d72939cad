/*
 * Lets the user record a video and passes its URL, together with the incoming workid and
 * modify_add, on to WorksExtendActivity. Tapping the preview opens VideoRecordActivity for a
 * result, provided permissions pass. onActivityResult stores the returned paths and shows a bitmap
 * from the trimmed video. Next always forwards videoUrl, which stays empty until a recording
 * returns.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.PermissionChecker;
import com.evnelia.pictures.activity.upload.WorksExtendActivity;
import com.evnelia.pictures.base.BaseActivity;

public class MediaUploadActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Defaults to 0 when the intent lacks the extra; it is forwarded unchanged.
     */
    private int modify_add=0;

    private String workid;

    /**
     * Request code matched in onActivityResult to recognise the recorder's reply.
     */
    public final static int VIDEO_CODE = 0x01;
    /**
     * Empty until a recording returns; of these three values, only videoUrl is forwarded.
     */
    private String videoUrl = "";
    private String trimvideo = "";
    private String first_img = "";


    @Override
    protected int initLayoutId() {
        return R.layout.activity_media_upload;
    }

    @Override
    protected void initData() {
        // Registers this screen in App's activity list.
        App.getInstance().addActivity(this);
        tv_head.setText("媒体上传");
        ll_left.setOnClickListener(this);
        btn_next.setOnClickListener(this);
       workid = getIntent().getStringExtra("workid");
        modify_add = getIntent().getIntExtra("modify_add",0);
        iv_video.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_next:
                Intent intent = new Intent(MediaUploadActivity.this, WorksExtendActivity.class)
                        .putExtra("workid", workid)
                        .putExtra("videoUrl", videoUrl)
                        .putExtra("modify_add",modify_add);

                startActivity(intent);
                break;
            case R.id.iv_video:
                // When permissions fail, the checker shows a toast and nothing opens.
                if (isPermissionOK()) {
                    Intent videointent = new Intent(this, VideoRecordActivity.class);
                    startActivityForResult(videointent, VIDEO_CODE);
                    break;
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording returns early, keeping any earlier video values.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == VIDEO_CODE) {
            //录制结果：视频地址、缩略视频和首帧图片
            videoUrl = data.getStringExtra("videoUrl");
            trimvideo = data.getStringExtra("videotrim");
            first_img = data.getStringExtra("first_img");
            // Glide decodes a bitmap from the trimmed video's path and shows it in the preview.
            Glide.with(this).load(trimvideo).asBitmap().into(iv_video);
        }
    }
    private boolean isPermissionOK() {
        PermissionChecker checker = new PermissionChecker(this);
        // Runtime permission checks apply only from API 23, where they were introduced; older
        // versions grant permissions at install.
        if (Build.VERSION.SDK_INT >= 23 && !checker.checkPermission()) {
            Toast.makeText(this, "Some permissions is not approved !!!", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }
}
