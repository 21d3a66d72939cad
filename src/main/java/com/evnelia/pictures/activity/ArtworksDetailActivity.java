/*
 * Shows one artwork, identified by the "workId" intent extra: a header pager with the main image,
 * any detail images and an optional video, three fragment tabs below it, and either an owner menu
 * or a share sheet. initData wires the views and fragments, then calls getWorkDetail; its success
 * callback sets detailBean, fills pictureBeans, refreshes the banner adapter and hands the data to
 * artinforFragment. detailBean is shared state read by the tabs, click handlers and popup actions,
 * and it stays null until that request succeeds with a non-empty name. Sharing goes through
 * shareinforAPI, which fetches share data and then dispatches on a numeric type code. Edit, delete
 * and set-cover come from a TitlePopup that is built only when the signed-in user id equals the
 * work's user id.
 */
package com.evnelia.pictures.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.AutoHeightViewPager;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.evnelia.pictures.Utils.PopUpWindow.ActionItem;
import com.evnelia.pictures.Utils.PopUpWindow.TitlePopup;
import com.evnelia.pictures.Utils.SocialUtil;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.WxShareUtils;
import com.evnelia.pictures.Utils.videoUtils.RotateInFullscreenController;
import com.evnelia.pictures.adapter.BannerViewAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.SetFaceAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArtWorkDetailBean;
import com.evnelia.pictures.bean.HeadPictureBean;
import com.evnelia.pictures.bean.ShareDataBean;
import com.evnelia.pictures.fragment.ArterinforFragment;
import com.evnelia.pictures.fragment.ArtinforFragment;
import com.evnelia.pictures.fragment.CommentsFragment;
import com.evnelia.pictures.project.find.detail.MainSceneActivity;
import com.evnelia.pictures.socialhelper.SocialHelper;
import com.evnelia.pictures.socialhelper.callback.SocialShareCallback;
import com.evnelia.pictures.socialhelper.entities.ShareEntity;
import com.evnelia.pictures.socialhelper.entities.WBShareEntity;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.android.material.tabs.TabLayout;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http2.ex.IException;

import uk.co.senab.photoview.PhotoView;

/**
 * One instance handles view clicks, TitlePopup item selections and social share results, so
 * onClick, onItemClick, shareSuccess and socialError all run on this activity.
 */
public class ArtworksDetailActivity extends BaseActivity implements View.OnClickListener, TitlePopup.OnItemOnClickListener, SocialShareCallback {
    /**
     * Header pager whose adapter is bannerViewAdapter over pictureBeans; tv_work and tv_video move
     * it to the first or last page.
     */
    @BindView(R.id.iv_big)
    AutoHeightViewPager iv_viewpager;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.tv_detailCount)
    TextView tv_detailCount;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_frame)
    ImageView iv_frame;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_art)
    ImageView iv_art;
    @BindView(R.id.tab_txt)
    TabLayout tab_txt;
    @BindView(R.id.ll_big)
    FrameLayout ll_big;
    @BindView(R.id.tv_sense)
    TextView tv_sense;
    @BindView(R.id.tv_sense2)
    TextView tv_sense2;
    @BindView(R.id.ll_art)
    LinearLayout ll_art;
    /**
     * Request code that onActivityResult matches before it reads the "photo" extra as a new cover
     * path.
     */
    public static final int CROP_REQUEST_CODE = 102;
    /**
     * Share-sheet buttons; they are null until showBottomDialog runs, and each call looks them up
     * again in a newly inflated layout.
     */
    TextView tv_qq, tv_friend, tv_wechat, tv_sinna, tv_cancle, tv_more;
    /**
     * Most recent share dialog; the share-button cases in onClick dismiss it, and those buttons
     * exist only inside it.
     */
    Dialog bottomDialog;
    /**
     * Owner menu, rebuilt on every owner tap of fl_right; the cover-success callbacks dismiss it.
     */
    private TitlePopup titlePopup;
    private String workId;
    BannerViewAdapter bannerViewAdapter;
    WbShareHandler shareHandler;
    private List<String> titles = new ArrayList<>();
    /**
     * Header entries in display order: type 1 main image, type 2 detail images, then type 3 video
     * last. tv_video relies on the video being the last entry.
     */
    private List<HeadPictureBean> pictureBeans = new ArrayList<>();
    /**
     * Number of detail image URLs found in the loaded work; it drives the "细节(n)" label and
     * whether that label is shown.
     */
    private int detailCount = 0;
    WorkDetailController workDetailController;
    /**
     * Loaded work; null until getWorkDetail succeeds with a non-empty name, so code reached
     * earlier must check it.
     */
    ArtWorkDetailBean detailBean;
    /**
     * Current item of the enlarged-image pager, captured when a drag starts and compared in
     * onPageScrolled to tell the swipe direction.
     */
    int mViewPagerIndex;

    /**
     * Layout resource returned to BaseActivity for this screen.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_artworks_detail;
    }

    /**
     * Shared helper taken from SocialUtil.INSTANCE in initData and used for the type 4 share.
     */
    private SocialHelper socialHelper;


    /**
     * The order of steps matters. initFragment creates artinforFragment before getWorkDetail's
     * callback calls detailData on it. The adapter is attached before the request, so the later
     * notifyDataSetChanged has an adapter to refresh. workId is read first because the request
     * uses it.
     */
    @Override
    protected void initData() {
        scroll_view.smoothScrollTo(0, 0);
        StatusBarUtils.setNativeLightStatusBar(this, true);
        // getStringExtra returns null when the extra is missing; the value is passed to every
        // request as it is.
        workId = getIntent().getStringExtra("workId");
        titles.add("作品信息");
        titles.add("作者信息");
        titles.add("鉴赏点评");
        initHeadViewpager();
        initFragment();
        initView();
        socialHelper = SocialUtil.INSTANCE.socialHelper;
        // The adapter wraps the same list instance, so entries added later in onSuccess appear
        // after notifyDataSetChanged.
        bannerViewAdapter = new BannerViewAdapter(this, pictureBeans);
        iv_viewpager.setAdapter(bannerViewAdapter);
        getWorkDetail();
        bannerViewAdapter.setOnclick(new BannerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the main image (type 1) opens full screen. The URL comes from detailBean,
                // which is already set because pictureBeans is filled only after detailBean is
                // assigned.
                if (pictureBeans.get(position).getImgType() == 1) {
                    List<HeadPictureBean> list = new ArrayList<>();
                    list.clear();
                    list.add(pictureBeans.get(position));
                    Intent intent = new Intent(ArtworksDetailActivity.this, BigPictureActivity.class);
                    intent.putExtra("picture", detailBean.getAppreciateArtUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void openvideoClick(VideoView videoView, int position) {
                // Kept in a field so that onBackPressed and onDestroy can release the player that
                // the banner started.
                videoPlayer = videoView;
                new RotateInFullscreenController(ArtworksDetailActivity.this);
                StandardVideoController controller = new StandardVideoController<>(ArtworksDetailActivity.this);
                videoPlayer.setVideoController(controller);
                // The URL is that entry's img, which for the video entry (type 3) is the work's
                // video URL.
                videoPlayer.setUrl(pictureBeans.get(position).getImg());
                videoPlayer.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        // Both cases only log: the paused position on pause, and the video width
                        // and height once it is prepared.
                        switch (playState) {
                            case VideoView.STATE_PAUSED:
                                Log.i("暂停的当前时间", BannerViewAdapter.getTimeFromMillisecond(videoView.getCurrentPosition()));
                                break;
                            case VideoView.STATE_PREPARED:    // 视频加载完毕
                                int[] videoSize = videoView.getVideoSize();
                                L.d("视频宽：" + videoSize[0]);
                                L.d("视频高：" + videoSize[1]);
                                break;
                        }
                    }
                });
                // The player factory and URL are set before start() so that playback uses the ijk
                // player.
                videoPlayer.setPlayerFactory(IjkPlayerFactory.create());
                videoPlayer.start();
            }
        });
        scroll_view.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView observableScrollView, int x, int y, int oldx, int oldy) {
                // True only when the scroll offset equals content height minus viewport height.
                // For example, with 3000px of content in an 1800px viewport, y == 1200 triggers
                // loadMore on artinforFragment, whichever tab is showing.
                if (y == observableScrollView.getChildAt(0).getMeasuredHeight() - observableScrollView.getMeasuredHeight()) {
                    Log.i("LHD", "LHHD >>>>>>>>>>>>>  滑动到底部");
                    artinforFragment.loadMore();
                }
            }
        });
    }

    ArterinforFragment arterinforFragment;
    ArtinforFragment artinforFragment;
    CommentsFragment commentsFragment;
    private FragmentTransaction ftr;

    /**
     * Shows the first tab's fragment, then builds the three tabs. The listener is attached after
     * the tabs are added, so adding them does not call setSelected again.
     */
    private void initFragment() {
        setSelected(0);
        tab_txt.addTab(tab_txt.newTab().setText("作品信息"), 0);
        tab_txt.addTab(tab_txt.newTab().setText("作者信息"), 1);
        tab_txt.addTab(tab_txt.newTab().setText("鉴赏点评"), 2);
        tab_txt.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        setSelected(0);
                        break;
                    case 1:
                        setSelected(1);
                        break;
                    case 2:
                        setSelected(2);

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Runs a single transaction: it hides every fragment created so far, then adds or shows the
     * chosen one and commits. The tab 0 fragment is created once and reused. Tabs 1 and 2 are
     * removed and recreated on every later selection, so they always receive arguments built from
     * the current detailBean.
     */
    private void setSelected(int i) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        ftr = fragmentManager.beginTransaction();
        hideTransaction(ftr);
        switch (i) {
            case 0:
                ll_input.setVisibility(View.GONE);
                // Created lazily on the first selection and kept; getWorkDetail's callback relies
                // on it existing after initFragment.
                if (artinforFragment == null) {
                    artinforFragment = new ArtinforFragment();
                    ftr.add(R.id.frame_content, artinforFragment);
                }
                ftr.show(artinforFragment);
                break;
            case 1:
                ll_input.setVisibility(View.GONE);
                if (arterinforFragment == null) {
                    arterinforFragment = new ArterinforFragment();
                }
                // If tab 1 is opened before the data loads, the fragment is added with no
                // arguments. Opening it again after loading replaces it with a new instance that
                // carries "detail" and "artinfor".
                if (!arterinforFragment.isAdded()) {
                    if (detailBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("detail", detailBean);
                        arterinforFragment.setArguments(bundle);
                    }
                    ftr.add(R.id.frame_content, arterinforFragment);

                } else {
                    ftr.remove(arterinforFragment);
                    arterinforFragment = new ArterinforFragment();

                    if (detailBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("detail", detailBean);
                        // The cast requires the author list to actually be an ArrayList of
                        // Parcelables; otherwise a ClassCastException is thrown here.
                        bundle.putParcelableArrayList("artinfor", (ArrayList<? extends Parcelable>) detailBean.getAuthorArtInfoResponseList());
                        arterinforFragment.setArguments(bundle);
                    }
                    ftr.add(R.id.frame_content, arterinforFragment);
                }
                ftr.show(arterinforFragment);
                break;
            case 2:
                // The reply input is shown only when a user id is stored, i.e. when someone is
                // signed in.
                if (TextUtils.isEmpty(UserUtils.getUserId(this))) {
                    ll_input.setVisibility(View.GONE);
                } else {
                    ll_input.setVisibility(View.VISIBLE);
                }
                if (commentsFragment == null) {
                    commentsFragment = new CommentsFragment();

                }
                if (!commentsFragment.isAdded()) {
                    if (detailBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("detail", detailBean);
                        commentsFragment.setArguments(bundle);
                    }
                    ftr.add(R.id.frame_content, commentsFragment);

                } else {
                    ftr.remove(commentsFragment);
                    commentsFragment = new CommentsFragment();

                    if (detailBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("detail", detailBean);
                        commentsFragment.setArguments(bundle);
                    }
                    ftr.add(R.id.frame_content, commentsFragment);
                }
                ftr.show(commentsFragment);
                break;
        }
        // Allows the commit even after state has been saved; changes made at that point may not
        // survive a restore.
        ftr.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    private void hideTransaction(FragmentTransaction ft) {

        // Hides only the fragments created so far, so each of these null checks covers tabs that
        // have never been opened.
        if (artinforFragment != null) {
            ft.hide(artinforFragment);
        }
        if (arterinforFragment != null) {
            ft.hide(arterinforFragment);
        }
        if (commentsFragment != null) {
            ft.hide(commentsFragment);
        }

    }

    /**
     * Marks the main-image label as selected, matching the pager's initial page 0.
     */
    private void initHeadViewpager() {
        tv_work.setSelected(true);
    }

    /**
     * If the visible artinforFragment handles back, nothing else happens. Otherwise the default
     * back runs, a playing video is logged and released, and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (artinforFragment != null) {
            if (artinforFragment instanceof ArtinforFragment) {
                if (!artinforFragment.isHidden()) {
                    if (artinforFragment.onBackPressed()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                Log.i("退出当前时间", BannerViewAdapter.getTimeFromMillisecond(videoPlayer.getCurrentPosition()));
                videoPlayer.release();
            }
        }
        finish();
    }

    /**
     * Creates the controller lazily, the same way the share, delete and cover calls do, and
     * requests the work by workId with an empty second argument.
     */
    private void getWorkDetail() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.GetWorkDetail(new BaseController.UpdateViewCommonCallback<ArtWorkDetailBean>() {
            @Override
            public void onSuccess(ArtWorkDetailBean bean) {
                super.onSuccess(bean);
                // An empty name is treated as a missing work. The toast shows the workId, and
                // detailBean stays null.
                if (!TextUtils.isEmpty(bean.getName())) {
                    detailBean = bean;
                    // The owner gets the "more" icon and everyone else gets the share icon; the
                    // fl_right click repeats this comparison to pick between the menu and the
                    // share sheet.
                    if (UserUtils.getUserId(ArtworksDetailActivity.this).equals(String.valueOf(detailBean.getUserId()))) {
                        iv_add.setImageResource(R.mipmap.icon_detailmore);
                    } else {
                        iv_add.setImageResource(R.mipmap.icon_share);
                    }
                    tv_head.setText(detailBean.getName());
                    // The order of these adds is the pager order. For example, main image, two
                    // details and a video give types [1,2,2,3], detailCount 2 and the label
                    // "细节(2)".
                    if (!TextUtils.isEmpty(detailBean.getAppreciateArtUrl())) {
                        pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateArtUrl(), 1));
                    }
                    if (!TextUtils.isEmpty(detailBean.getAppreciateUrlOne())) {
                        pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateUrlOne(), 2));
                        detailCount++;
                    }
                    if (!TextUtils.isEmpty(detailBean.getAppreciateUrlTwo())) {
                        pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateUrlTwo(), 2));
                        detailCount++;
                    }
                    if (!TextUtils.isEmpty(detailBean.getAppreciateUrlThree())) {
                        pictureBeans.add(new HeadPictureBean(detailBean.getAppreciateUrlThree(), 2));
                        detailCount++;
                    }
                    if (!TextUtils.isEmpty(detailBean.getVideoUrl())) {
                        tv_video.setVisibility(View.VISIBLE);
                        iv_detail.setVisibility(View.VISIBLE);
                        pictureBeans.add(new HeadPictureBean(detailBean.getVideoUrl(), 3));
                    } else {
                        tv_video.setVisibility(View.GONE);
                        iv_detail.setVisibility(View.GONE);
                    }
                    if (detailCount == 0) {
                        iv_art.setVisibility(View.GONE);
                        tv_detailCount.setVisibility(View.GONE);
                    } else {
                        iv_art.setVisibility(View.VISIBLE);
                        tv_detailCount.setVisibility(View.VISIBLE);
                        tv_detailCount.setText("细节(" + detailCount + ")");
                    }

                    bannerViewAdapter.notifyDataSetChanged();
                    // The limit equals the page count (4 in the example above), so no header page,
                    // including the video page, is destroyed while swiping.
                    iv_viewpager.setOffscreenPageLimit(bannerViewAdapter.getCount());
                    // Passes the loaded work to the first tab, which was created in initFragment.
                    artinforFragment.detailData(detailBean);
                } else {
                    Toast.makeText(ArtworksDetailActivity.this, workId + "此图不存在", Toast.LENGTH_LONG).show();
                }
            }

            // Failures only show the error message; the header stays empty and detailBean stays
            // null.
            @Override
            public void onError(IException ex) {
                super.onError(ex);
                Toast.makeText(ArtworksDetailActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, workId, "");
    }

    /**
     * Set only when the banner opens a video; null otherwise, which the back and destroy paths
     * check for.
     */
    private VideoView videoPlayer;

    /**
     * Releases the player whether or not it is playing. Failures are printed and ignored so that
     * teardown continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            try {
                videoPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends clicks on all of these views to onClick, which dispatches by view id.
     */
    private void initView() {
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        ll_top.setOnClickListener(this);
        iv_frame.setOnClickListener(this);
        ll_input.setOnClickListener(this);
        tv_detailCount.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_work.setOnClickListener(this);
        tv_sense.setOnClickListener(this);
        tv_sense2.setOnClickListener(this);
    }

    /**
     * A single dispatcher for the header controls, the navigation, the scene buttons and the
     * share-sheet buttons, keyed on view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_right:
                //弹出Pupwindow 显示操作窗口
                if (detailBean != null && UserUtils.getUserId(this).equals(String.valueOf(detailBean.getUserId()))) {
                    titlePopup = new TitlePopup(ArtworksDetailActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    titlePopup.setItemOnClickListener(this);
                    titlePopup.addAction(new ActionItem(ArtworksDetailActivity.this, "分享", R.mipmap.icon_share_white));
                    titlePopup.addAction(new ActionItem(ArtworksDetailActivity.this, "编辑", R.mipmap.icon_edit_art_white));
                    titlePopup.addAction(new ActionItem(ArtworksDetailActivity.this, "删除", R.mipmap.icon_delete));
                    titlePopup.addAction(new ActionItem(ArtworksDetailActivity.this, "设为封面", R.mipmap.icon_cover));
                    titlePopup.show(fl_right);
                } else {
                    showBottomDialog();
                }
                break;
            case R.id.ll_left:
                // This mirrors onBackPressed: the visible artinforFragment may consume the tap.
                // Otherwise the "voice" directory under external storage is passed to
                // FileUtils.DeleteFile and the activity finishes.
                if (artinforFragment != null) {
                    if (artinforFragment instanceof ArtinforFragment) {
                        if (!artinforFragment.isHidden()) {
                            if (artinforFragment.onBackPressed()) {
                                return;
                            }
                        }
                    }
                }
                FileUtils.DeleteFile(new File(Environment.getExternalStorageDirectory() + "/voice"));
                finish();
                break;
            case R.id.tv_sense: {
                // Both scene screens need the main art URL and the name from the loaded work, so
                // the tap is ignored until it exists.
                if (detailBean == null) {
                    break;
                }
                startActivity(new Intent(this, ChangeSceneActivity.class).putExtra("picture", detailBean.getAppreciateArtUrl()).putExtra("pictureTitle", detailBean.getName()));

                break;
            }
            case R.id.tv_sense2: {
                if (detailBean == null) {
                    break;
                }

                startActivity(new Intent(this, MainSceneActivity.class).putExtra("picture", detailBean.getAppreciateArtUrl()).putExtra("pictureTitle", detailBean.getName()));

                break;
            }
            case R.id.ll_input:
                // ll_input is visible only on tab 2 for a signed-in user, and that tab creates
                // commentsFragment, so the fragment exists when this runs.
                commentsFragment.showReplyDialog(1, 1);

                break;
            // Returns the header to the main image at index 0 and shows iv_frame, moving the
            // selected state to tv_work.
            case R.id.tv_work: {
                iv_viewpager.requestLayout();
                tv_work.setSelected(true);
                tv_detailCount.setSelected(false);
                tv_video.setSelected(false);
                iv_frame.setVisibility(View.VISIBLE);
                iv_viewpager.setCurrentItem(0);
                break;
            }
            case R.id.tv_detailCount: {
                // Collects only the detail images. For example, [1,2,2,3] yields two entries for
                // the full-screen viewer.
                List<HeadPictureBean> list = new ArrayList<>();
                list.clear();
                for (HeadPictureBean bean : pictureBeans) {
                    if (bean.getImgType() == 2) {
                        list.add(bean);
                    }
                }

                showPicture(list);
                break;
            }
            case R.id.tv_video: {
                iv_viewpager.requestLayout();
                tv_work.setSelected(false);
                tv_detailCount.setSelected(false);
                tv_video.setSelected(true);
//                视频截图隐藏
                iv_frame.setVisibility(View.GONE);
                // The last index is the video when one exists; tv_video is visible only in that
                // case.
                iv_viewpager.setCurrentItem(pictureBeans.size() - 1);
                break;
            }
            case R.id.ll_top: {
                scroll_view.smoothScrollTo(0, 0);
                break;
            }
            // Each share button maps to a type code for shareinforAPI: tv_wechat 2, tv_friend 1,
            // tv_qq 3, tv_sinna 4, tv_more 5.
            case R.id.tv_wechat://微信
                bottomDialog.dismiss();
                shareinforAPI(2);
                break;
            case R.id.tv_friend://朋友圈
                shareinforAPI(1);
                bottomDialog.dismiss();
                break;
            case R.id.tv_qq://qq
                shareinforAPI(3);
                bottomDialog.dismiss();
                break;
            case R.id.tv_sinna://新浪
                shareinforAPI(4);
                bottomDialog.dismiss();
                break;
            case R.id.tv_more:
                shareinforAPI(5);
                bottomDialog.dismiss();
                break;
            case R.id.tv_cancle:
                bottomDialog.dismiss();
                break;
        }
    }

    /**
     * 1-based page number shown in the enlarged viewer; showPicture resets it for each dialog.
     */
    int pageCount = 1;
    /**
     * Swipe direction from the last onPageScrolled call: 1 means the page index rose, anything
     * else means it fell. onPageSelected reads it.
     */
    private int right = 0;

    /**
     * Opens a full-screen dialog with its own pager of zoomable images and an "n/size" counter.
     * The counter is kept by incrementing or decrementing pageCount rather than being read from
     * the selected position.
     */
    private void showPicture(List<HeadPictureBean> list) {
        pageCount = 1;
        AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogs);
        alertDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.bigpicture_layout, null);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        TextView tv_number = view.findViewById(R.id.tv_number);
        tv_number.setText(pageCount + "/" + list.size());
        // Converts 15dp to pixels; for example, a density of 3.0 gives a 45px gap between pages.
        viewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new PhotoView loaded by Glide and removed in destroyItem. The
                // view itself is the page key, which is why isViewFromObject compares identity.
                PhotoView photoView = new PhotoView(ArtworksDetailActivity.this);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ArtworksDetailActivity.this).load(list.get(position).getImg()).asBitmap().into(photoView);
                //将imageView加入到ViewPager中
                container.addView(photoView);
                //返回imageView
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
                // onPageScrolled reports the leftmost visible page. Dragging forward from index 0
                // reports 0, equal to the captured index, so right becomes 1 and the counter goes
                // from 1/2 to 2/2. Dragging back from 1 also reports 0, which differs, so right
                // becomes 2 and the counter drops.
                if (mViewPagerIndex == position) {//如果位置没变，则是向左滑动
                    Log.d("滑动方向", "正在向左滑动");
                    right = 1;
                } else {
                    Log.d("滑动方向", "正在向右滑动");
                    right = 2;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (right == 1) {
                    pageCount++;
                } else {
                    pageCount--;
                }
                tv_number.setText(pageCount + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int p) {
                if (p == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Captured when a drag starts, before any onPageScrolled call of that swipe.
                    mViewPagerIndex = viewPager.getCurrentItem();
                }
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // show() runs first; the content view and the match-parent size are then applied to the
        // dialog's window.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 1.0f;
    }

    /**
     * Fetches share data for workId and then shares by type: 1 shares a web page, 2 a mini
     * program, 4 goes through socialHelper. Types 3 and 5 match no branch, so their response
     * produces no share.
     */
    private void shareinforAPI(int type) {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.ShareData(new BaseController.UpdateViewCommonCallback<ShareDataBean>() {
            @Override
            public void onSuccess(ShareDataBean shareDataBean) {
                super.onSuccess(shareDataBean);
                if (type == 1) {
                    String url = String.format("https://www.paintings.example/mobile/#/painting-detail?paintingId=%s", workId);
                    // The description is the author essay cut to at most 90 characters. A
                    // 200-character essay sends its first 90; a 40-character one is sent whole.
                    WxShareUtils.shareWeb(ArtworksDetailActivity.this, App.APP_ID, url, shareDataBean.getName(), shareDataBean.getAuthorEssay().substring(0, Math.min(90, shareDataBean.getAuthorEssay().length())), shareDataBean.getAppreciateArtUrl(), type);
                } else if (type == 2) {
                    WxShareUtils.ShareMiniProgram(ArtworksDetailActivity.this, App.APP_ID, workId, shareDataBean.getShareUrl(), shareDataBean.getAppreciateArtUrl(), type, shareDataBean.getName(), shareDataBean.getAuthorEssay());
                } else if (type == 4) {
                    // This activity is passed as the callback, so the result arrives in
                    // shareSuccess or socialError.
                    socialHelper.shareWB(ArtworksDetailActivity.this, createWBShareEntity(shareDataBean), ArtworksDetailActivity.this);
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                Toast.makeText(ArtworksDetailActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, workId, 0);
    }

    /**
     * Builds a web-page share entity from the share URL, the name, the author essay and the main
     * art URL.
     */
    private ShareEntity createWBShareEntity(ShareDataBean dataBean) {
        return WBShareEntity.createWebInfo(dataBean.getShareUrl(), dataBean.getName(), dataBean.getAuthorEssay(), dataBean.getAppreciateArtUrl(), "");
    }

    /**
     * Creates a new bottom dialog on each call, sized to the full screen width. The buttons are
     * looked up after show() and routed to onClick, which overwrites the tv_* fields with this
     * dialog's views.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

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
     * Positions follow the addAction order in onClick: 0 share, 1 edit, 2 delete, 3 set cover.
     */
    @Override
    public void onItemClick(ActionItem item, int position) {
        switch (position) {
            case 0:
                //分享
                showBottomDialog();
                break;
            case 1:
                //编辑
                startActivity(new Intent(ArtworksDetailActivity.this, CommonUploadiActivity.class).putExtra("modify_add", 2).putExtra("workId", String.valueOf(detailBean.getId())));
                break;
            case 2:
                //删除
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }
                workDetailController.DelWorkData(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        Toast.makeText(ArtworksDetailActivity.this, s, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // -1 is Activity.RESULT_OK, so the caller sees a successful result after
                        // the delete.
                        setResult(-1, intent);
                        finish();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        Toast.makeText(ArtworksDetailActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, workId);
                break;
            case 3:
                //设为封面
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }
                // A JSONException is only printed, and the request is still sent with whatever
                // fields were put.
                JSONObject parameters = new JSONObject();
                try {
                    parameters.put("cover", detailBean.getAppreciateArtUrl());
                    parameters.put("uid", UserUtils.getUserId(App.getAppContext()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                workDetailController.SetFaceData(new BaseController.UpdateViewCommonCallback<SetFaceAPI>() {
                    @Override
                    public void onSuccess(SetFaceAPI s) {
                        super.onSuccess(s);
                        // Closes the owner menu once the server accepts the main image as the
                        // cover.
                        titlePopup.dismiss();
                        Toast.makeText(ArtworksDetailActivity.this, "封面修改成功！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        Toast.makeText(ArtworksDetailActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, parameters);
                break;
        }
    }

    /**
     * Acts only on RESULT_OK for CROP_REQUEST_CODE and sends the returned "photo" path as the new
     * cover, the same request that set-cover uses with the main image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CROP_REQUEST_CODE) {
            String cropImagePath = data.getStringExtra("photo");
            if (workDetailController == null) {
                workDetailController = new WorkDetailController();
            }
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("cover", cropImagePath);
                parameters.put("uid", UserUtils.getUserId(App.getAppContext()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            workDetailController.SetFaceData(new BaseController.UpdateViewCommonCallback<SetFaceAPI>() {
                @Override
                public void onSuccess(SetFaceAPI s) {
                    super.onSuccess(s);
                    titlePopup.dismiss();
                    Toast.makeText(ArtworksDetailActivity.this, "封面修改成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(IException ex) {
                    super.onError(ex);
                    Toast.makeText(ArtworksDetailActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }, parameters);
        }
    }


    /**
     * Only calls super; workId is not read again, so the screen keeps showing the work it loaded
     * first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Forwards to sendMultiMessage with the same arguments.
     */
    private void sendMessageToWb(boolean hasText, boolean hasMedia, ShareDataBean dataBean) {
        sendMultiMessage(hasText, hasMedia, dataBean);
    }

    /**
     * 发送多媒体（网页）消息到微博
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, ShareDataBean dataBean) {
        // The message is built only after Glide delivers the main art bitmap. The thumbnail is the
        // app's logo_black resource rather than that bitmap, and each message gets a random UUID
        // as its identifier.
        Glide.with(this).load(dataBean.getAppreciateArtUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // 初始化微博的分享消息
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                WebpageObject mediaObject;
                mediaObject = new WebpageObject();
                mediaObject.actionUrl = dataBean.getShareUrl();
                mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_black));
                mediaObject.actionUrl = dataBean.getShareUrl();
                mediaObject.title = dataBean.getName();
                mediaObject.description = dataBean.getAuthorEssay();
                mediaObject.identify = UUID.randomUUID().toString();
                mediaObject.defaultText = "123";
                weiboMessage.mediaObject = mediaObject;
                shareHandler.shareMessage(weiboMessage, false);
            }
        });

    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(ShareDataBean dataBean) {
        // The object is returned immediately. Its fields, including the thumbnail from the loaded
        // bitmap, are set later inside the Glide callback when the image is ready.
        WebpageObject mediaObject = new WebpageObject();
        Glide.with(this).load(dataBean.getAppreciateArtUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = dataBean.getName();
                mediaObject.description = dataBean.getAuthorEssay();
                mediaObject.setThumbImage(bitmap);
                mediaObject.actionUrl = dataBean.getShareUrl();
                mediaObject.defaultText = "Webpage 默认文案";
            }
        });
        return mediaObject;
    }

    // 创建图片消息对象。
    public static ImageObject getImageOfPath(String path) {
        // Scales the decoded file to 150px wide and keeps the aspect ratio with integer division.
        // For example, 600x400 becomes 150x100, and 1000x333 becomes 150x49.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(Bitmap.createScaledBitmap(bitmap, 150, bitmap.getHeight() * 150 / bitmap.getWidth(), true));
        return imageObject;
    }

    /**
     * The result code is ignored; any success shows the same toast.
     */
    @Override
    public void shareSuccess(int code) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the error text supplied by the share helper as a long toast.
     */
    @Override
    public void socialError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
