/*
 * Shows one artwork's detail page. A GetWorkDetail request fills the header, text and audio row,
 * and its success starts the first page of a related-works grid that later pages load through
 * load-more. One onClick switch routes every tap: it opens the big-picture or scene screens, saves
 * the image to external storage, toggles a downloaded voice clip, and drives a bottom share dialog
 * whose buttons call shareinforAPI. The voice clip is shared state: voiceName names the file,
 * mediaPlayer plays it, and a Timer copies its position onto the seek bar. Leaving the screen
 * stops both, releases the player and deletes the file, and share results come back through the
 * SocialShareCallback methods at the end.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.MyUtils;
import com.evnelia.pictures.Utils.SocialUtil;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.WxShareUtils;
import com.evnelia.pictures.adapter.OriginalWorkAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArtWorkDetailBean;
import com.evnelia.pictures.bean.DetailHotBean;
import com.evnelia.pictures.bean.HeadPictureBean;
import com.evnelia.pictures.bean.HotPageBean;
import com.evnelia.pictures.bean.ShareDataBean;
import com.evnelia.pictures.project.find.detail.MainSceneActivity;
import com.evnelia.pictures.socialhelper.SocialHelper;
import com.evnelia.pictures.socialhelper.callback.SocialShareCallback;
import com.evnelia.pictures.socialhelper.entities.ShareEntity;
import com.evnelia.pictures.socialhelper.entities.WBShareEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

import uk.co.senab.photoview.PhotoView;

/**
 * Detail screen for one famous artwork, keyed by the "workId" extra. detailBean stays null until
 * GetWorkDetail succeeds; the big-image, scene and download click handlers do nothing until it has
 * loaded.
 */
public class FamousDetailActivity extends BaseActivity implements View.OnClickListener, SocialShareCallback {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_big)
    ImageView iv_viewpager;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;
    @BindView(R.id.ll_big)
    FrameLayout ll_big;
    @BindView(R.id.iv_frame)
    ImageView iv_frame;
    @BindView(R.id.main_ib)
    ImageView main_ib;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.main_sb)
    SeekBar main_sb;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.tv_sense)
    TextView tv_sense;
    @BindView(R.id.tv_sense2)
    TextView tv_sense2;
    @BindView(R.id.tv_artName)
    TextView tv_artName;//画名
    @BindView(R.id.tv_artister)
    TextView tv_artister;//作者
    @BindView(R.id.tv_artContent)
    TextView tv_artContent;//文字内容
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;//作者介绍
    @BindView(R.id.tv_introducer)
    TextView tv_introducer;
    OriginalWorkAdapter adapter;
    WorkDetailController workDetailController;
    /**
     * Also supplies the title sent with each related-works request, which is why load-more has to
     * wait for it.
     */
    ArtWorkDetailBean detailBean;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    private SocialHelper socialHelper;
    /**
     * Backing list shared with the adapter. It is cleared only when a response reports page 1, and
     * item clicks index into it.
     */
    private List<DetailHotBean> list = new ArrayList<>();
    /**
     * Image sources for the pager dialog, filled on detail success: the main image first with tag
     * 1, then each non-empty extra image with tag 2.
     */
    private List<HeadPictureBean> pictureBeans = new ArrayList<>();
    /**
     * Page size sent with each request. CurrentPage holds the next page to ask for and becomes -1
     * once the last page has arrived.
     */
    private int pagesize = 10;
    private int CurrentPage = 1;
    /**
     * True while the user drags the seek bar, so the timer task stops writing the player position
     * into it.
     */
    private boolean isSeekbarChaning;
    /**
     * At most one live timer. A new one is created only after the old one is cancelled.
     */
    private Timer timer;
    private MediaPlayer mediaPlayer = new MediaPlayer();//获取多媒体
    /**
     * Set true by the first successful prepare and never cleared, which changes how
     * initMediaPlayer handles later exceptions.
     */
    private boolean voicePrepared;
    /**
     * Timestamp file name of the current clip under /voice/. It is null until the play button is
     * first tapped.
     */
    String voiceName;
    /**
     * Replaced each time the share dialog is built. The six TextViews below are rebound to the new
     * dialog's content.
     */
    Dialog bottomDialog;
    TextView tv_cancle, tv_friend, tv_qq, tv_sinna, tv_wechat, tv_more;
    /**
     * Index recorded when a drag starts in the pager dialog. pageCount is the 1-based counter
     * shown there, and right records the swipe direction (1 forward, 2 back, 0 before any scroll).
     */
    int mViewPagerIndex;//当前的滚动到的位置
    int pageCount = 1;
    private int right = 0;//滑动方向判断
    private String workId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_famous_detail;
    }

    /**
     * Sets up the views and listeners, then starts getWorkDetail, which in turn triggers the first
     * related-works page.
     */
    @Override
    protected void initData() {
        // Starts the page at the top.
        scroll_view.smoothScrollTo(0, 0);
        StatusBarUtils.setNativeLightStatusBar(FamousDetailActivity.this, true);
        // Passed unchanged to the detail, related-works and share requests and into the share
        // links.
        workId = getIntent().getStringExtra("workId");
        iv_add.setImageResource(R.mipmap.icon_share);
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        ll_big.setOnClickListener(this);
        iv_frame.setOnClickListener(this);
        main_ib.setOnClickListener(this);
        tv_sense.setOnClickListener(this);
        tv_sense2.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        socialHelper = SocialUtil.INSTANCE.socialHelper;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mLRecyclerView.setLayoutManager(layoutManager);
        mLRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView scrolls the two-column grid
        // together with the rest of the page.
        mLRecyclerView.setNestedScrollingEnabled(false);
        mLRecyclerView.addItemDecoration(new SpacesItemDecoration(11));
        // Only load-more is used. Pull-to-refresh is off and onRefresh is empty.
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerView.setLoadingMoreEnabled(true);
        mLRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // getHOTData reads detailBean's title, so until the detail has arrived the footer
                // is just closed.
                if (detailBean == null) {
                    mLRecyclerView.loadMoreComplete();
                    return;
                }
                getHOTData();
            }
        });
        adapter = new OriginalWorkAdapter(this, list, 1);
        mLRecyclerView.setAdapter(adapter);
        // The progress dialog shown here stays up until the first related-works response or a
        // detail error.
        getWorkDetail();

        main_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Runs for timer-driven changes as well as drags. Both labels are recomputed from
                // the player, not from i. For a 95000 ms clip, totalTime is 95 seconds.
                int totalTime = mediaPlayer.getDuration() / 1000;//秒

                int currentTime = mediaPlayer.getCurrentPosition();//获取当前播放的位置
                //计算当前的播放时间（分、秒） -- 当前时间=当前播放的位置/1000
                //调用方法转化数据
                tv_current.setText(MyUtils.calculateTime(currentTime / 1000));
                String formatTime = MyUtils.calculateTime(totalTime);
                tv_all.setText(formatTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Seeking happens only when the drag ends. The progress is in milliseconds because
                // main_sb's max is set to the clip's duration in ms.
                isSeekbarChaning = false;
                //获取进度条的位置
                int progress = seekBar.getProgress();
                //MediaPlayer到这个位置
                mediaPlayer.seekTo(progress);
                int currentTime = mediaPlayer.getCurrentPosition();
                tv_current.setText(MyUtils.calculateTime(currentTime / 1000));
            }
        });
        // Both downloads write under the external storage root, so write permission is requested
        // here with request code 1.
        if (ContextCompat.checkSelfPermission(FamousDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(FamousDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Requests the next page of related works for this artwork. The caller must make sure
     * detailBean is set, because its title goes into the request.
     */
    private void getHOTData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", CurrentPage);
            jsonObject.put("pageSize", pagesize);
            // A logged-out user sends an empty uid rather than leaving the field out.
            if (TextUtils.isEmpty(UserUtils.getUserId(FamousDetailActivity.this))) {
                jsonObject.put("uid", "");
            } else {
                jsonObject.put("uid", UserUtils.getUserId(FamousDetailActivity.this));
            }
            jsonObject.put("title", detailBean.getTitle());
            jsonObject.put("type", "1");
            jsonObject.put("artWorkId", workId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        workDetailController.GetHotWorksData(new BaseController.UpdateViewCommonCallback<HotPageBean>() {
            @Override
            public void onSuccess(HotPageBean pageBean) {
                super.onSuccess(pageBean);
                // Also closes the dialog left open by getWorkDetail, since the detail's success
                // path never dismisses it.
                dismissProgressDialog();
                mLRecyclerView.loadMoreComplete();
                mLRecyclerView.refreshComplete();
                // Keying on the page number in the response rather than on CurrentPage means a
                // first-page response always replaces any existing items.
                if (pageBean.getPageNum() == 1) {
                    list.clear();
                }
                // With pages = 3 the counter goes 1, 2, 3 across successful loads. The response
                // for the last page sets it to -1 and switches load-more off.
                if (CurrentPage < pageBean.getPages()) {
                    CurrentPage++;
                    mLRecyclerView.setLoadingMoreEnabled(true);
                } else {
                    CurrentPage = -1;
                    mLRecyclerView.setLoadingMoreEnabled(false);
                }
                // Later pages are appended after earlier ones, in server order.
                list.addAll(pageBean.getList());
                adapter.notifyDataSetChanged();
                // The listener is reset on every page. Each click reads the current list at the
                // moment of the click.
                adapter.setOnItemClickListener(new OriginalWorkAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(FamousDetailActivity.this, FamousDetailActivity.class);
                        intent.putExtra("workId", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                        // Finishing keeps a single detail screen on the stack. The replaced
                        // instance's onDestroy releases its player and deletes its clip.
                        finish();
                    }
                });
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                dismissProgressDialog();
                // The footer is closed on failure too, and CurrentPage is not advanced, so the
                // next load-more asks for the same page again.
                mLRecyclerView.loadMoreComplete();
                mLRecyclerView.refreshComplete();
                Toast.makeText(FamousDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, jsonObject);
    }

    /**
     * Loads the artwork by workId and fills the page. Its success chains straight into getHOTData,
     * so the grid always loads after the detail.
     */
    private void getWorkDetail() {
        showProgressDialog("");
        // Created lazily here and in shareinforAPI. getHOTData uses it without a check and relies
        // on this having run first.
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.GetWorkDetail(new BaseController.UpdateViewCommonCallback<ArtWorkDetailBean>() {
            @Override
            public void onSuccess(ArtWorkDetailBean bean) {
                super.onSuccess(bean);
                detailBean = bean;
                if (!TextUtils.isEmpty(detailBean.getAppreciateArtUrl())) {
                    Glide.with(FamousDetailActivity.this).
                            load(detailBean.getAppreciateArtUrl()).asBitmap().into(iv_viewpager);
                }
                // The work's owner sees the more icon in place of the share icon. Either icon
                // opens the same share dialog through fl_right.
                if (UserUtils.getUserId(FamousDetailActivity.this).equals(String.valueOf(detailBean.getUserId()))) {
                    iv_add.setImageResource(R.mipmap.icon_detailmore);
                } else {
                    iv_add.setImageResource(R.mipmap.icon_share);
                }
                tv_head.setText(detailBean.getName());
                tv_artName.setText(detailBean.getName());
                tv_artister.setText(detailBean.getNickName());
                // Four fields joined by slashes, shown as createTime/material/topic/size.
                tv_artContent.setText(detailBean.getCreateTime() + "/" + detailBean.getMaterial() + "/" + detailBean.getArtTopic() + "/" + detailBean.getArtSize());
                tv_introduce.setText(TextUtils.isEmpty(detailBean.getAuthorEssay()) ? "" : detailBean.getAuthorEssay());
                // The source line gets a dash prefix only when a source exists. Otherwise it is
                // blank.
                tv_introducer.setText(TextUtils.isEmpty(detailBean.getSourceofWorks()) ? "" : "——" + detailBean.getSourceofWorks());
                // The audio row is shown only when the work has a voice URL.
                if (TextUtils.isEmpty(detailBean.getAuthorVoice())) {
                    ll_audio.setVisibility(View.GONE);
                } else {
                    ll_audio.setVisibility(View.VISIBLE);
                }
                // The main image is tagged 1 and added first. Each non-empty extra URL adds one
                // tag-2 entry, so the list ends up with 0 to 4 pictures.
                if (!TextUtils.isEmpty(detailBean.getAppreciateArtUrl())) {
                    pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateArtUrl(), 1));
                }
                if (!TextUtils.isEmpty(detailBean.getAppreciateUrlOne())) {
                    pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateUrlOne(), 2));
                }
                if (!TextUtils.isEmpty(detailBean.getAppreciateUrlTwo())) {
                    pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateUrlTwo(), 2));
                }
                if (!TextUtils.isEmpty(detailBean.getAppreciateUrlThree())) {
                    pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateUrlThree(), 2));
                }
                // The progress dialog is still open at this point. getHOTData's callbacks close
                // it.
                getHOTData();
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                // On failure detailBean stays null, so load-more and the guarded click cases stay
                // inert.
                dismissProgressDialog();
                Toast.makeText(FamousDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, workId, "1");
    }

    /**
     * Expects voiceName to name a file already downloaded into /voice/. If no source has been
     * prepared yet, a failure resets the player and leaves voicePrepared false.
     */
    private void initMediaPlayer() {    //把部分初始化代码放到这个方法中
        // MediaPlayer accepts setDataSource only from its idle state. After the first successful
        // prepare, later calls throw here, and since voicePrepared is already true the catch falls
        // through. The earlier source then stays loaded and only the time labels refresh.
        try {
            mediaPlayer.setDataSource(Environment.getExternalStorageDirectory() + "/voice/" + voiceName);
            // prepare is synchronous and returns only once the local file is ready to play.
            mediaPlayer.prepare();//让MediaPlay进入到准备状态
            voicePrepared = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (!voicePrepared) {
                mediaPlayer.reset();
                Toast.makeText(FamousDetailActivity.this, "失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Fills both labels once up front, before the first timer tick.
        int totalTime = mediaPlayer.getDuration() / 1000;//秒

        int currentTime = mediaPlayer.getCurrentPosition();//获取当前播放的位置
        //计算当前的播放时间（分、秒） -- 当前时间=当前播放的位置/1000
        //调用方法转化数据
        tv_current.setText(MyUtils.calculateTime(currentTime / 1000));
        String formatTime = MyUtils.calculateTime(totalTime);
        tv_all.setText(formatTime);
    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled before the release so its task stops reading the player. The same
        // teardown runs in the back-arrow case, and onDestroy runs it once more.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;

        }

        //删除下载的音频
        FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice/" + voiceName));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止进度定时器，避免释放后继续访问播放器
        if (timer != null) {
            timer.cancel();
        }
        // mediaPlayer is already null after either back path, so the release happens only once and
        // just the file delete repeats.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice/" + voiceName));
    }

    @Override
    public void onClick(View view) {
        // One dispatcher for the page's views and for the share dialog's buttons, which register
        // this activity as their listener in showBottomDialog.
        switch (view.getId()) {
            case R.id.ll_left:
                if (timer != null) {
                    timer.cancel();
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                //删除下载的音频
                FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice/" + voiceName));
                // Uses finish rather than onBackPressed, so the same teardown is done inline
                // above.
                finish();
                break;
            case R.id.ll_big:
                if (detailBean == null) {
                    break;
                }
                Intent intent = new Intent(FamousDetailActivity.this, BigPictureActivity.class);
                intent.putExtra("picture", detailBean.getAppreciateArtUrl());
                startActivity(intent);
                break;
            case R.id.fl_right:
                showBottomDialog();
                break;
            case R.id.iv_frame:
            case R.id.tv_sense:
                if (detailBean == null) {
                    break;
                }
                startActivity(new Intent(this, ChangeSceneActivity.class).putExtra("picture", detailBean.getAppreciateArtUrl()).putExtra("pictureTitle", detailBean.getName()));
                break;
            case R.id.tv_sense2:
                if (detailBean == null) {
                    break;
                }
                startActivity(new Intent(this, MainSceneActivity.class).putExtra("picture", detailBean.getAppreciateArtUrl()).putExtra("pictureTitle", detailBean.getName()));
                break;
            case R.id.main_ib:
                // Each tap deletes the previous clip and downloads the voice again under a new
                // name, even when the tap only pauses playback.
                if (voiceName != null) {
                    FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice/" + voiceName));
                }
                // The 14-digit yyyyMMddHHmmss name has one-second resolution, so two taps within
                // the same second reuse the same file name.
                voiceName = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
                String saveFilePath = Environment.getExternalStorageDirectory() + "/voice/" + voiceName;
                RequestParams params2 = new RequestParams(detailBean.getAuthorVoice());
                params2.setSaveFilePath(saveFilePath);
                x.http().get(params2, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        // The player may have been released while the download was running, for
                        // example after a back press.
                        if (mediaPlayer == null) {
                            return;
                        }
                        //判断当前的MediaPlayer是否正在播放的一个状态
                        if (!mediaPlayer.isPlaying()) {
                            //没有播放
                            initMediaPlayer();
                            // On a first failure, initMediaPlayer has already reset the player and
                            // shown a toast.
                            if (!voicePrepared) {
                                return;
                            }
                            main_ib.setImageResource(R.mipmap.icon_sound_close);

                            mediaPlayer.start();

                            //获取到音频的总时长
                            int duration = mediaPlayer.getDuration();
                            // The bar's range is in milliseconds, so progress, seekTo and
                            // getCurrentPosition all share one unit.
                            main_sb.setMax(duration);
                            //创建一个定时器
                            if (timer != null) {
                                timer.cancel();
                            }
                            // The timer ticks every 50 ms from time 0 on its own thread, copying
                            // the player position into the bar, which in turn fires
                            // onProgressChanged.
                            timer = new Timer();
                            //将进度条和音乐的播放联系起来
                            //参一：具体要执行的定时任务
                            //参二：延迟的时间，多长时间之后开始执行这个任务
                            //参三：任务执行后的间隔时间（多长时间之后重复执行一次这个任务）
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    //不在拉动过程中设置进度，就防止出现抖动
                                    if (!isSeekbarChaning) {
                                        //设置当前进度条位置 = 当前MediaPlayer点播放的位置
                                        main_sb.setProgress(mediaPlayer.getCurrentPosition());
                                    }
                                }
                            }, 0, 50);


                        } else {
                            //用户点击的时候音频正在播放
                            //暂停音频的播放
                            mediaPlayer.pause();
                            // Pausing keeps the position. The next tap takes the not-playing
                            // branch, and start resumes from where playback stopped.
                            main_ib.setImageResource(R.mipmap.icon_sound_open);
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A failed download only shows a toast. The icon and the player are left
                        // as they were.
                        Toast.makeText(FamousDetailActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case R.id.ll_download:
                if (detailBean == null) {
                    break;
                }
                showProgressDialog("");
                // The name has one-second resolution, so each download normally gets its own .jpg
                // under /imgpic/.
                String imagetitle = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
                String imagesaveFilePath = Environment.getExternalStorageDirectory() + "/imgpic/" + imagetitle + ".jpg";
                RequestParams params = new RequestParams(detailBean.getAppreciateArtUrl());
                params.setSaveFilePath(imagesaveFilePath);
                x.http().get(params, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        dismissProgressDialog();
                        // A null result gets no toast and no media scan, only the closed progress
                        // dialog.
                        if (null != result) {
                            Toast.makeText(FamousDetailActivity.this, "成功", Toast.LENGTH_SHORT).show();
                            // 通知图库更新
                            Uri uri = Uri.fromFile(result);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        dismissProgressDialog();
                        Toast.makeText(FamousDetailActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case R.id.tv_cancle:
                // These cases act on the dialog built by the latest showBottomDialog call.
                bottomDialog.dismiss();
                break;
            case R.id.tv_friend:
                // Codes 1, 2 and 4 pick the share branch in shareinforAPI.
                shareinforAPI(1);
                bottomDialog.dismiss();
                break;
            case R.id.tv_wechat:
                shareinforAPI(2);
                bottomDialog.dismiss();
                break;
            // This button and tv_more only close the dialog.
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

        }
    }


    /**
     * Opens a pager dialog over the given pictures with a page counter. The counter is moved up or
     * down by swipe direction rather than read from the selected index.
     */
    private void showPicture(List<HeadPictureBean> pictureBeans) {
        // The counter restarts at 1 each time the dialog opens, matching the pager's first page.
        pageCount = 1;
        AlertDialog alertDialog = new AlertDialog.Builder(FamousDetailActivity.this, R.style.dialogs).create();
        View view = LayoutInflater.from(FamousDetailActivity.this).inflate(
                R.layout.bigpicture_layout, null);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_number.setText(pageCount + "/" + pictureBeans.size());
        viewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictureBeans.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(FamousDetailActivity.this);

                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(FamousDetailActivity.this).
                        load(pictureBeans.get(position).getImg()).asBitmap().into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll, position is the left-hand page, so it equals the drag's start
                // index when moving forward. Dragging from page 0 to 1 keeps position 0, so right
                // becomes 1 and pageCount goes from 1 to 2. Dragging back from 1 gives position 0,
                // so right becomes 2 and pageCount returns to 1.
                if (mViewPagerIndex == position) {
                    Log.d("滑动方向", "正在向左滑动");
                    right = 1;
                } else {
                    Log.d("滑动方向", "正在向右滑动");
                    right = 2;
                }

            }

            @Override
            public void onPageSelected(int i) {
                if (right == 1) {
                    pageCount++;
                } else {
                    pageCount--;
                }
                tv_number.setText(pageCount + "/" + pictureBeans.size());

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                switch (i) {
                    case ViewPager.SCROLL_STATE_DRAGGING: // 手指操控状态
                        // Records where each drag began, the reference that onPageScrolled
                        // compares against.
                        mViewPagerIndex = viewPager.getCurrentItem(); // 获取最后一次手指操控时的下标
                        break;
                }
            }
        });
        // The dialog can be closed with back or by tapping outside it.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setLayout(-1, -1);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags = 128;
        attributes.alpha = 1.0f;
    }

    /**
     * Builds a fresh bottom sheet on every call, sized to the screen width and shown with the
     * slide style, then rebinds the six button fields to it.
     */
    private void showBottomDialog() {
        //1、使用Dialog、设置style
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        //2、设置布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Uses the full display width in pixels, so the sheet spans the screen edge to edge.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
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
     * Fetches share data for workId, then hands it to the chosen channel: 1 builds a web link from
     * workId, 2 sends a mini-program card, and 4 goes through SocialHelper. Any other code fetches
     * the data but shares nothing.
     */
    private void shareinforAPI(final int type) {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.ShareData(new BaseController.UpdateViewCommonCallback<ShareDataBean>() {
            @Override
            public void onSuccess(ShareDataBean bean) {
                super.onSuccess(bean);
                switch (type) {
                    case 1:
                        String lastUrl = String.format("https://www.gallery.example/mobile/#/painting-detail?paintingId=%s&type=1", workId);
                        // type is passed through, so this call always receives 1.
                        WxShareUtils.shareWeb(FamousDetailActivity.this, App.APP_ID, lastUrl, bean.getName(), bean.getAuthorEssay(),
                                bean.getAppreciateArtUrl(), type);
                        break;
                    case 2:
                        WxShareUtils.ShareFamousMiniProgram(FamousDetailActivity.this, App.APP_ID, workId, bean.getShareUrl(), bean.getAppreciateArtUrl(), 1, bean.getName(), bean.getAuthorEssay());
                        break;
                    case 4://新浪
                        // This activity is both the host and the SocialShareCallback, so the
                        // result comes back to shareSuccess or socialError.
                        socialHelper.shareWB(FamousDetailActivity.this, createWBShareEntity(bean), FamousDetailActivity.this);
                        break;
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                // Errors here use a long toast, unlike the short ones used for the loading
                // requests.
                Toast.makeText(FamousDetailActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, workId, 1);
    }

    /**
     * Maps the share data onto a web share entity: link, title, description text and image URL, in
     * that order.
     */
    private ShareEntity createWBShareEntity(ShareDataBean bean) {
        return WBShareEntity.createWebInfo(
                bean.getShareUrl(),
                bean.getName(),
                bean.getAuthorEssay(),
                bean.getAppreciateArtUrl(),
                ""
        );
    }


    @Override
    public void shareSuccess(int platformType) {
        // Reached through the SocialHelper call in shareinforAPI.
        Toast.makeText(FamousDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void socialError(String s) {
        // Shows the helper's message exactly as given.
        Toast.makeText(FamousDetailActivity.this, s, Toast.LENGTH_LONG).show();
    }
}
