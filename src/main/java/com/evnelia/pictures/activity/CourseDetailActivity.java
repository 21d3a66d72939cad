/*
 * Shows one course by id: it loads the course details, shows the cover, and puts an intro or
 * comment fragment in frame_content, switched by two tab bars. Free courses, and courses the user
 * already has rights to, get a play button; other courses show a price bar that opens a payment
 * sheet. One payment path runs the Alipay PayTask on a worker thread and posts its result to
 * mHandler; the other hands server order fields to WXPayUtils and gets its outcome through
 * myRefreshReceiver. Both outcomes set play_status and reload the details, so a successful
 * purchase starts playback. Leaving the screen returns cid and studyCount as the activity result.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.WXPayUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.Utils.videoUtils.RotateInFullscreenController;
import com.evnelia.pictures.api.apicontroller.CopyCourseController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.CourseDetailBean;
import com.evnelia.pictures.bean.PayOrderResult;
import com.evnelia.pictures.bean.PayResult;
import com.evnelia.pictures.fragment.CourseCommentFragment;
import com.evnelia.pictures.fragment.CourseIntroduceFragment;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

import org.xutils.http2.ex.IException;

/**
 * Implements MyListener so the intro fragment can hand a chosen video back through sendContent. It
 * also handles clicks for the five views wired up in initData.
 */
public class CourseDetailActivity extends BaseActivity implements CourseIntroduceFragment.MyListener, View.OnClickListener {
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.iv_videoleft)
    ImageView iv_videoleft;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    @BindView(R.id.tab_course)
    TabLayout tab_course;
    @BindView(R.id.sc_view)
    ObservableScrollView sc_view;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.ll_newTab)
    LinearLayout ll_newTab;
    @BindView(R.id.player)
    VideoView player;
    /**
     * Replaced by a new transaction on every setSelected call.
     */
    private FragmentTransaction ftr;
    CourseIntroduceFragment courseIntroduceFragment;
    CourseCommentFragment courseCommentFragment;
    /**
     * Stays null until the first detail request succeeds. Click handlers read it afterwards.
     */
    CourseDetailBean courseDetailBean;
    CourseDetailBean.CourseCountBean courseCountBean;
    /**
     * Read when the pay button is pressed. myRefreshReceiver resets it to this default when it
     * gets code -2.
     */
    private String payType = "支付宝";
    private int currentPosition = 0;
    CopyCourseController controller;
    Dialog bottomDialog;
    /**
     * The course id sent with every detail and payment request and returned in the activity
     * result.
     */
    private String cid;
    /**
     * Starts from the intent extra; each successful load replaces it with the server value, and
     * the next request sends that value.
     */
    private String courseCount;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    StandardVideoController standardVideoController;
    /**
     * Set by the payment outcome. When it is true, the next successful detail load starts playback
     * without a tap.
     */
    private boolean play_status = false;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under a translucent status bar instead of being inset below it.
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil2.setTranslucentStatus(this);
    }

    @Override
    protected void initData() {
        // Both extras may be absent, in which case null is sent with the first request.
        cid = getIntent().getStringExtra("courseId");
        courseCount = getIntent().getStringExtra("studyCount");
        // Dismissed in both the success and the error callback of getDetailData.
        showProgressDialog("正在加载");
        // Must run before getDetailData so that courseIntroduceFragment exists when onSuccess
        // calls getDetail on it.
        initFramlayout();
        getDetailData();
        iv_open.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        ll_input.setOnClickListener(this);
        iv_videoleft.setOnClickListener(this);
        // Despite its name, this builds the second tab bar and the scroll listener; it hides
        // nothing.
        hideTable();
        registerReceiver();
    }

    /**
     * Gives tab_layout the same two tabs and a TabListener, so either tab bar switches fragments
     * through setSelected.
     */
    private void hideTable() {
        tab_layout.addTab(tab_layout.newTab().setText("简介"), 0);
        tab_layout.addTab(tab_layout.newTab().setText("评论"), 1);
        tab_layout.addOnTabSelectedListener(new TabListener());

        sc_view.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Fires only when the scroll offset equals content height minus viewport height,
                // i.e. exactly at the bottom. For example, content of 2400 px in a 1600 px view
                // triggers at y = 800. It asks the intro fragment for more even while the comment
                // tab is shown.
                if (y == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                    Log.i("LHD", "LHHD >>>>>>>>>>>>>  滑动到底部");
                    courseIntroduceFragment.loadMore();
                }
            }
        });
    }

    //详情
    private void getDetailData() {
        // Created lazily and reused by the payment calls.
        if (controller == null)
            controller = new CopyCourseController();
        controller.GetDetailData(new BaseController.UpdateViewCommonCallback<CourseDetailBean>() {
            @Override
            public void onSuccess(CourseDetailBean data) {
                super.onSuccess(data);
                dismissProgressDialog();
                courseDetailBean = data;
                // Kept so the next detail request, such as the reload after payment, sends the
                // server's count.
                courseCount = data.getCourseCount();
                //课程封面
                if (!TextUtils.isEmpty(courseDetailBean.getCourseFace())) {
                    Glide.with(CourseDetailActivity.this).load(courseDetailBean.getCourseFace()).asBitmap().into(iv_face);
                }
                // The course is playable when it is free or isAuthority() is true; otherwise the
                // price bar replaces the play button. Playback starts here only after a payment
                // set play_status.
                if (courseDetailBean.getIsPay().equals("免费")) {
                    iv_open.setVisibility(View.VISIBLE);
                    ll_pay.setVisibility(View.GONE);
                    if (play_status)
                        playCourseVideo();
                } else {
                    if (courseDetailBean.isAuthority()) {
                        iv_open.setVisibility(View.VISIBLE);
                        ll_pay.setVisibility(View.GONE);
                        if (play_status)
                            playCourseVideo();
                    } else {
                        tv_money.setText("¥ " + courseDetailBean.getCoursePrice());
                        iv_open.setVisibility(View.GONE);
                        ll_pay.setVisibility(View.VISIBLE);
                    }
                }
                // Runs on every successful load, including reloads after payment, so the intro
                // fragment always holds the latest details.
                courseIntroduceFragment.getDetail(courseDetailBean);
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                dismissProgressDialog();
                Toast.makeText(CourseDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, cid, courseCount);
    }

    private void initFramlayout() {
        // Shows the intro fragment first, matching tab 0 being selected.
        setSelected(0);
        tab_course.addTab(tab_course.newTab().setText("简介"), 0);
        tab_course.addTab(tab_course.newTab().setText("评论"), 1);
        tab_course.addOnTabSelectedListener(new TabListener());
    }

    /**
     * Shared by both tab bars. Position 0 shows the intro fragment and any other position shows
     * the comments.
     */
    public class TabListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getPosition() == 0) {
                currentPosition = 0;
                setSelected(currentPosition);
            } else {
                currentPosition = 1;
                setSelected(currentPosition);
            }
            // Keeps tab_course in step with tab_layout. When the event came from tab_course, its
            // tab is already selected, so this reaches only the empty onTabReselected and cannot
            // loop. When it came from tab_layout, this fires onTabSelected once more, and
            // setSelected runs a second time.
            tab_course.getTabAt(currentPosition).select();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    //切换fragment
    private void setSelected(int currentPosition) {
        // One transaction hides both fragments, adds the target if needed, then shows it. The
        // reply bar ll_input is visible only on the comment tab.
        ftr = getSupportFragmentManager().beginTransaction();
        hideTransaction(ftr);
        switch (currentPosition) {
            case 0:
                ll_input.setVisibility(View.GONE);
                if (courseIntroduceFragment == null) {
                    courseIntroduceFragment = new CourseIntroduceFragment();
                }
                // Each fragment is added to the container only once. Re-adding a fragment that is
                // already added throws IllegalStateException.
                if (!courseIntroduceFragment.isAdded())
                    ftr.add(R.id.frame_content, courseIntroduceFragment);
                ftr.show(courseIntroduceFragment);
                break;
            case 1:
                ll_input.setVisibility(View.VISIBLE);
                if (courseCommentFragment == null) {
                    courseCommentFragment = new CourseCommentFragment();
                }
                if (!courseCommentFragment.isAdded())
                    ftr.add(R.id.frame_content, courseCommentFragment);
                ftr.show(courseCommentFragment);
                break;
        }
        // commit is asynchronous; the switch is applied on a later main-thread pass.
        ftr.commit();
    }

    private void hideTransaction(FragmentTransaction transaction) {
        // The null checks are needed because each fragment is created only the first time its tab
        // is chosen.
        if (courseIntroduceFragment != null) {
            transaction.hide(courseIntroduceFragment);
        }
        if (courseCommentFragment != null) {
            transaction.hide(courseCommentFragment);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player. The receiver registered in initData is unregistered next.
        player.release();
        unregisterReceiver();
    }

    @Override
    public void onBackPressed() {
        Intent num = new Intent();
        num.putExtra("cid", cid);
        // The result is set only after the details have loaded; otherwise the caller gets the
        // default cancelled result.
        if (courseDetailBean != null) {
            num.putExtra("studyCount", courseDetailBean.getStudyCount());
            setResult(RESULT_OK, num);
        }
        super.onBackPressed();
        // The player is released here only if it is still playing; onDestroy releases it in every
        // case.
        if(player!=null){
            if(player.isPlaying()){
                Log.i("退出当前时间",getTimeFromMillisecond(Long.valueOf(player.getCurrentPosition())));
                player.release();
            }
        }
    }

    //回调courseCountBean
    @Override
    public void sendContent(CourseDetailBean.CourseCountBean bean) {
        courseCountBean = bean;
        if (courseDetailBean.getIsPay().equals("免费"))
            playCourseVideo();
        else {
            if (courseDetailBean.isAuthority())
                playCourseVideo();
            else {
                tv_money.setText("¥ " + courseDetailBean.getCoursePrice());
                iv_open.setVisibility(View.GONE);
                ll_pay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_open:
                // Only a warning; playback on mobile data still goes ahead.
                if (!isWifi(this)) {
                    Toast.makeText(this, "当前正在使用移动网络", Toast.LENGTH_SHORT).show();
                }
                // Plays the first video in the list and stores it in courseCountBean, so later
                // playCourseVideo calls reuse that entry. Each tap builds a new controller and
                // adds the state listener again.
                if (courseDetailBean.getCourseVideoList().size()>0){
                    fl_layout.setVisibility(View.GONE);
                    player.setVisibility(View.VISIBLE);
                    fl_video.setVisibility(View.VISIBLE);
                    final RotateInFullscreenController rotateInFullscreenController = new RotateInFullscreenController(this);
                    standardVideoController = new StandardVideoController<>(this);
                    player.setVideoController(standardVideoController);
                    courseCountBean = courseDetailBean.getCourseVideoList().get(0);
                    player.setUrl(courseCountBean.getCourseUrl());
                    player.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
                    player.setPlayerFactory(IjkPlayerFactory.create());
                    player.start();
                }else {
                    Toast.makeText(this,"无课程视频播放",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_left:
            // Both back buttons return the same result as onBackPressed; finish leads to
            // onDestroy, which releases the player.
            case R.id.iv_videoleft:
                Intent num = new Intent();
                num.putExtra("cid", cid);
                if (courseDetailBean != null) {
                    num.putExtra("studyCount", courseDetailBean.getStudyCount());
                    setResult(RESULT_OK, num);
                }
                finish();
                break;
            case R.id.ll_pay:
                // An empty user id counts as logged out, and the payment sheet is not opened.
                if (TextUtils.isEmpty(UserUtils.getUserId(CourseDetailActivity.this))) {
                    Toast.makeText(CourseDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                showBottomDialog();
                break;
            case R.id.ll_input:
                if (TextUtils.isEmpty(UserUtils.getUserId(CourseDetailActivity.this))) {
                    Toast.makeText(CourseDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only reached when comments are shown, because ll_input is visible only after tab
                // 1 has created courseCommentFragment.
                courseCommentFragment.showReplyDialog(1, -1);
                break;
        }
    }

    //视频控制
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case VideoView.PLAYER_FULL_SCREEN:
                    fl_video.setVisibility(View.GONE);
                    iv_videoleft.setVisibility(View.GONE);
                    break;
                case VideoView.PLAYER_NORMAL:
                    fl_video.setVisibility(View.VISIBLE);
                    iv_videoleft.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    int[] videoSize = player.getVideoSize();
                    L.d("视频宽：" +videoSize[0]);
                    L.d("视频高：" +videoSize[1]);
                    break;
                case VideoView.STATE_PAUSED:
                    // Logs the paused position as HH:mm:ss through getTimeFromMillisecond.
                    Log.i("暂停的当前时间",getTimeFromMillisecond(Long.valueOf(player.getCurrentPosition())));
                    break;
            }
        }
    };


    //起始播放视频
    private void playCourseVideo() {
        fl_layout.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
        fl_video.setVisibility(View.VISIBLE);
        if (standardVideoController == null)
            standardVideoController = new StandardVideoController<>(this);
        if (player.isPlaying()) {
            player.release();
        }
        final RotateInFullscreenController rotateInFullscreenController = new RotateInFullscreenController(this);
        player.setVideoController(standardVideoController);
        player.setUrl(courseCountBean.getCourseUrl());
        player.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        player.setPlayerFactory(IjkPlayerFactory.create());
        player.start();
    }

    //底部显示支付
    private void showBottomDialog() {
        //1、使用Dialog、设置style
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        //2、设置布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_course, null);
        TextView tvCourseName = (TextView) contentView.findViewById(R.id.tv_courseName);
        TextView tvCoursePrice = (TextView) contentView.findViewById(R.id.tv_coursePrice);
        TextView tvIntegral = (TextView) contentView.findViewById(R.id.rb_integral);
        RadioButton rb_zfb = (RadioButton) contentView.findViewById(R.id.rb_zfb);
        RadioButton rb_weixin = (RadioButton) contentView.findViewById(R.id.rb_wechat);
        TextView tvPayMoney = (TextView) contentView.findViewById(R.id.tv_payMoney);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_pay);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Read after setContentView, because a view inflated with a null parent has no layout
        // params until it is attached.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width; gravity pins it to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tvCourseName.setText(courseDetailBean.getCourseName() + " 课程");
        tvCoursePrice.setText("¥" + courseDetailBean.getCoursePrice());
        tvPayMoney.setText("¥" + courseDetailBean.getCoursePrice());
        // Each radio button clears the other one by hand and records its choice in payType.
        rb_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "支付宝";
                rb_weixin.setChecked(false);
            }
        });

        rb_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "微信";
                rb_zfb.setChecked(false);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the order request goes out.
                bottomDialog.dismiss();
                if (controller == null) {
                    controller = new CopyCourseController();
                }
                if (payType.equals("支付宝")) {
                    controller.CourseZFBAPI(new BaseController.UpdateViewCommonCallback<String>() {
                        @Override
                        public void onSuccess(final String orderInfo) {
                            super.onSuccess(orderInfo);
                            // payV2 blocks until the payment UI finishes, so it runs on its own
                            // thread. Its result map reaches the main thread through mHandler as
                            // an SDK_PAY_FLAG message.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(CourseDetailActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                        @Override
                        public void onError(IException exception) {
                            super.onError(exception);
                        }
                    }, courseDetailBean.getCid(), courseDetailBean.getCoursePrice());
                } else {
                    // The server returns the prepaid order fields, which WXPayUtils passes on. The
                    // outcome arrives later as a broadcast to myRefreshReceiver, not through this
                    // callback.
                    controller.PayOrderDataAPI(new BaseController.UpdateViewCommonCallback<PayOrderResult>() {
                        @Override
                        public void onSuccess(PayOrderResult data) {
                            super.onSuccess(data);
                            if (data != null) {
                                new WXPayUtils.WXPayBuilder()
                                        .setAppId(App.APP_ID)
                                        .setPartnerId(data.getPartnerid())
                                        .setPrepayId(data.getPrepayid())//微信提供订单号
                                        .setPackageValue("Sign=WXPay")//固定值
                                        .setNonceStr(data.getNoncestr())//随机字符串
                                        .setTimeStamp(data.getTimestamp())//时间辍
                                        .setSign(data.getPaySign())//微信提供签名
                                        .setSign_type("HMAC-SHA256").build().toWXPayNotSign(CourseDetailActivity.this);
                            }
                        }

                        @Override
                        public void onError(IException exception) {
                            super.onError(exception);
                            Toast.makeText(CourseDetailActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, courseDetailBean.getCid(), courseDetailBean.getCoursePrice());
                }
            }
        });
    }

    /**
     * The only message type mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the main thread, so handleMessage runs there and can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("payinformation", payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CourseDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        play_status = true;
                        getDetailData();
                    } else {
                        Toast.makeText(CourseDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        play_status = false;
                    }
                    break;
                }
            }
        }
    };

    /**
     * Code 0 is handled like a successful payment in mHandler, and -2 resets the payment choice;
     * other codes are ignored. An intent with no code extra reads as 0 and takes the success
     * branch.
     */
    public BroadcastReceiver myRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.evnelia.pictures.MY_BROADCAST")) {
                int code = intent.getIntExtra("code", 0);
                if (code == 0) {
                    play_status = true;
                    getDetailData();
                }else if (code == -2){
                    payType = "支付宝";
                    play_status = false;
                }
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is in the background; onResume resumes it.
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    /**
     * 将毫秒转化为固定格式的时间
     * 时分秒
     */
    public static String getTimeFromMillisecond(Long ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String durationText = formatter.format(ms);
        return durationText;
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evnelia.pictures.MY_BROADCAST");
        // Paired with unregisterReceiver in onDestroy, which covers the whole time between
        // initData and destruction.
        registerReceiver(myRefreshReceiver, intentFilter);
    }

    private void unregisterReceiver() {

        unregisterReceiver(myRefreshReceiver);
    }

    /**
     * 判断当前是否使用的是 WIFI网络
     *
     * @param context 上下文
     * @return true 表示使用的是 WIFI网络 ; false 表示不是使用 WIFI网络
     */
    private boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}
