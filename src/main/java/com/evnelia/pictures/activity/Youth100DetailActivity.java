/*
 * Shows the details of one work, fetched by the "workId" intent extra. initData wires the click
 * and seek bar listeners, asks for storage write permission and calls getWorkDetail. Its success
 * callback stores the result in detailBean and fills the image and texts. One onClick handles
 * every click: leaving releases the media player and deletes the voice file, the image opens
 * BigPictureActivity, the right icon opens a bottom share dialog whose buttons come back to
 * onClick, and download saves the image through xUtils. The image, download and share actions do
 * nothing while detailBean is still null.
 */
package com.evnelia.pictures.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.MyUtils;
import com.evnelia.pictures.Utils.SocialUtil;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.WxShareUtils;
import com.evnelia.pictures.adapter.OriginalWorkAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.Youth100DetailApi;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.DetailHotBean;
import com.evnelia.pictures.bean.HeadPictureBean;
import com.evnelia.pictures.socialhelper.SocialHelper;
import com.evnelia.pictures.socialhelper.callback.SocialShareCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

/**
 * @Description 青少年100作品详情界面
 *
 */
@Deprecated
public class Youth100DetailActivity extends BaseActivity implements View.OnClickListener, SocialShareCallback {

    /**
     * File name under the external storage "/voice/" folder. initMediaPlayer plays that file, and
     * the back and left-button paths delete it.
     */
    String voiceName;
    private List<DetailHotBean> list = new ArrayList<>();
    private List<HeadPictureBean> pictureBeans = new ArrayList<>();
    private int pagesize = 10;
    private int CurrentPage = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_big)
    FrameLayout ll_big;
    @BindView(R.id.iv_big)
    ImageView iv_viewpager;
    @BindView(R.id.tv_artName)
    TextView tv_artName;
    @BindView(R.id.tv_artister)
    TextView tv_artister;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_artContent)
    TextView tv_artContent;
    @BindView(R.id.tv_introducer)
    TextView tv_introducer;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    Dialog bottomDialog;
    TextView tv_cancle, tv_friend, tv_wechat, tv_qq, tv_sinna, tv_more;
    private SocialHelper socialHelper;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.iv_frame)
    ImageView iv_frame;
    @BindView(R.id.main_ib)
    ImageView main_ib;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.main_sb)
    SeekBar main_sb;
    private Timer timer;
    private boolean isSeekbarChaning;//拖动进度条时为 true
    /**
     * Created with the activity. The back path, the left button and onDestroy each release it and
     * set it to null, so each of them checks for null first and it is released once.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    OriginalWorkAdapter adapter;
    int pageCount = 1;

    private int right = 0;
    WorkDetailController workDetailController;
    /**
     * Stays null until getWorkDetail succeeds.
     */
    Youth100DetailApi.Youth100DetailEntiry detailBean;
    int mViewPagerIndex;
    /**
     * Read from the intent in initData. It is sent with the detail request and passed to the
     * mini-program share.
     */
    private String workId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_youth100_detail;
    }

    @Override
    protected void initData() {
        // Scrolls the page back to the top when the screen opens.
        scroll_view.smoothScrollTo(0, 0);
        StatusBarUtils.setNativeLightStatusBar(this, true);
        // Must be read before getWorkDetail runs, because that call sends it to the controller.
        workId = getIntent().getStringExtra("workId");
        // Share icon as the default. The detail callback may switch it once the owner is known.
        iv_add.setImageResource(R.mipmap.icon_share);
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        ll_big.setOnClickListener(this);
        iv_frame.setOnClickListener(this);
        main_ib.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        // Takes the shared helper from the SocialUtil singleton.
        socialHelper = SocialUtil.INSTANCE.socialHelper;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getWorkDetail();
        main_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Labels come from the player, not from the progress argument. A duration of
                // 125900 ms becomes 125 seconds through integer division before calculateTime
                // formats it.
                int duration = mediaPlayer.getDuration() / 1000;
                int currentTime = mediaPlayer.getCurrentPosition();
                tv_current.setText(MyUtils.calculateTime(currentTime / 1000));
                tv_all.setText(MyUtils.calculateTime(duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = false;
                // seekTo takes milliseconds, so the bar's progress is used as a position in
                // milliseconds.
                mediaPlayer.seekTo(seekBar.getProgress());
                tv_current.setText(MyUtils.calculateTime(mediaPlayer.getCurrentPosition() / 1000));
            }
        });
        //检查写入数据权限是否允许
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. The screen keeps loading whether or not permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 获取详情
     */
    private void getWorkDetail() {
        // Both callbacks below close this dialog, whether the request succeeds or fails.
        showProgressDialog("");
        // Created on the first call and reused on later calls.
        if (workDetailController == null) workDetailController = new WorkDetailController();
        workDetailController.getYouth100(new BaseController.UpdateViewCommonCallback<Youth100DetailApi.Youth100DetailEntiry>() {
            @Override
            public void onSuccess(Youth100DetailApi.Youth100DetailEntiry bean) {
                super.onSuccess(bean);
                dismissProgressDialog();
                // detailBean is assigned only here. The click handlers that read it do nothing
                // until this callback has run.
                detailBean = bean;
                // With an empty URL nothing is loaded, and the image view keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(detailBean.getArtisticProductUrl())) {
                    Glide.with(Youth100DetailActivity.this)
                            .load(detailBean.getArtisticProductUrl())
                            .asBitmap()
                            .into(iv_viewpager);
                }
                // The logged-in user id, a string, is compared with the work's user id turned into
                // a string. The owner gets the "more" icon and everyone else the share icon, but
                // fl_right opens the same dialog in both cases.
                if (UserUtils.getUserId(Youth100DetailActivity.this).equals(String.valueOf(detailBean.getUserId()))){
                    iv_add.setImageResource(R.mipmap.icon_detailmore);
                }else {
                    iv_add.setImageResource(R.mipmap.icon_share);
                }
                tv_head.setText(detailBean.getArtisticProductName());
                tv_artName.setText(detailBean.getArtisticProductName());
                tv_artister.setText(detailBean.getNickName());
                // Joins creation time, material and size with "/" into one line, such as
                // "time/material/size".
                tv_artContent.setText(detailBean.getArtisticProductCreateTime()
                        + "/" + detailBean.getArtisticProductMaterial() + "/" + detailBean.getArtisticProductSize());
                // An empty readme becomes an empty string, so the field is cleared rather than
                // left with old text.
                tv_introduce.setText(TextUtils.isEmpty(detailBean.getReadme()) ? "" : detailBean.getReadme());
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                dismissProgressDialog();
                // Shows the exception's own message as the toast text.
                Toast.makeText(Youth100DetailActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, workId);
    }

    //初始化多媒体资源
    private void initMediaPlayer() {
        // The path is external storage plus "/voice/" plus voiceName. A failure in setDataSource
        // or prepare is only printed, and the labels below are still set from the player.
        try {//播放SD卡里的文件
            mediaPlayer.setDataSource(Environment.getExternalStorageDirectory() + "/voice/" + voiceName);
            mediaPlayer.prepare();//准备播放
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Duration is in milliseconds. Integer division to seconds drops the remainder, so 59999
        // ms shows as 59 seconds.
        int duration = mediaPlayer.getDuration() / 1000;
        int currentTime = mediaPlayer.getCurrentPosition();
        tv_current.setText(MyUtils.calculateTime(currentTime / 1000));
        String time = MyUtils.calculateTime(duration);
        tv_all.setText(time);
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the left button: stop the timer, stop and release the player, delete the
        // voice file, then go back.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release(); // 释放掉相关的资源
            mediaPlayer = null;
        }
        FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice/" + voiceName));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player only if the back or left-button path has not already released it and
        // set it to null.
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release(); // 释放掉相关的资源
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the activity's own views and also the dialog buttons that showBottomDialog wires
        // to this listener.
        switch (v.getId()) {
            case R.id.ll_left:
                if (timer != null) {
                    timer.cancel();
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release(); // 释放掉相关的资源
                    mediaPlayer = null;
                }
                FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice/" + voiceName));
                finish();
                break;
            //大图浏览
            case R.id.ll_big:
                // Does nothing until the detail request has succeeded.
                if (detailBean == null) break;
                Intent intent = new Intent(this, BigPictureActivity.class);
                intent.putExtra("picture", detailBean.getArtisticProductUrl());
                startActivity(intent);
                break;
            case R.id.fl_right:
                showBottomDialog();
                break;
            case R.id.tv_cancle:
                bottomDialog.dismiss();
                break;
            case R.id.tv_friend:
                // Channel codes passed are 1 for friend, 2 for the tv_wechat button and 4 for
                // tv_sinna. shareinforAPI acts only on 2, and every share button closes the dialog
                // either way.
                shareinforAPI(1);
                bottomDialog.dismiss();
                break;
            case R.id.tv_wechat:
                shareinforAPI(2);
                bottomDialog.dismiss();
                break;
            case R.id.tv_qq:
                bottomDialog.dismiss();
                break;
            case R.id.tv_sinna:
                shareinforAPI(4);
                bottomDialog.dismiss();
                break;
            case R.id.tv_more:
                bottomDialog.dismiss();
                break;
            case R.id.ll_download:
                if (detailBean == null) break;
                showProgressDialog("");
                // The file name is the current time to the second, for example "yyyyMMddHHmmss"
                // gives a 14-digit name. Two downloads in the same second target the same path.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String name = sdf.format(System.currentTimeMillis());
                String target = Environment.getExternalStorageDirectory() + "/imgpic/" + name + ".jpg";
                // xUtils downloads the image URL with GET and writes it to the target path under
                // "/imgpic/".
                RequestParams requestParams = new RequestParams(detailBean.getArtisticProductUrl());//联网链接
                requestParams.setSaveFilePath(target);//存储地址
                x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        dismissProgressDialog();
                        // The success toast and scanner broadcast happen only when a file object
                        // came back. The progress dialog is closed either way.
                        if (result != null) {
                            Toast.makeText(Youth100DetailActivity.this, "成功", Toast.LENGTH_SHORT).show();
                            //通知系统图库更新
                            Uri uri = Uri.fromFile(result);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                            sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Closes the progress dialog and shows a failure toast. The exception
                        // itself is not shown.
                        dismissProgressDialog();
                        Toast.makeText(Youth100DetailActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }

                    // Nothing is done on cancel, so the progress dialog is closed only by
                    // onSuccess or onError.
                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }

    /**
     * Builds a new dialog on every call and overwrites bottomDialog and the button fields. The
     * buttons send clicks to onClick, which dismisses the current dialog.
     */
    private void showBottomDialog() {
        //1、使用Dialog、设置style
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        //2、设置布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        // Closes when the user taps outside it.
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        //3、设置弹出动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //4、设置大小，

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;//全屏
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //5、显示
        bottomDialog.show();
        // The buttons are found in the inflated content view, so they can be wired after show().
        tv_cancle = contentView.findViewById(R.id.tv_cancle);
        tv_friend = contentView.findViewById(R.id.tv_friend);
        tv_wechat = contentView.findViewById(R.id.tv_wechat);
        tv_qq = contentView.findViewById(R.id.tv_qq);
        tv_sinna = contentView.findViewById(R.id.tv_sinna);
        tv_more = contentView.findViewById(R.id.tv_more);
        tv_cancle.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_sinna.setOnClickListener(this);
        tv_more.setOnClickListener(this);
    }

    /**
     * 分享，目前只有微信（2）分享小程序
     *
     * @param id 分享渠道；
     */
    private void shareinforAPI(int id) {
        // Only channel 2 shares, and only after the detail has loaded. The product URL is passed
        // twice, as two separate arguments, with the name as the title and the readme as the
        // description.
        if (id == 2 && detailBean != null) {
            WxShareUtils.ShareYouth100MiniProgram(this, App.APP_ID,
                    workId,
                    detailBean.getArtisticProductUrl(),
                    detailBean.getArtisticProductUrl(),
                    detailBean.getArtisticProductName(),
                    detailBean.getReadme());
        }
    }


    @Override
    public void shareSuccess(int type) {
        // Reports success whatever the share type is.
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void socialError(String error) {
        // Shows the error text from the share callback as a long toast.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
