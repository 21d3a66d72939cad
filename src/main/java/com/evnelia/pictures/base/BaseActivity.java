/*
 * Base for the app's activities: onCreate locks portrait, drops the title bar, inflates the layout
 * from initLayoutId, binds ButterKnife views, calls initData, then sets up a translucent status
 * bar with dark icons and keeps content out of the display cutout. It also holds one Lottie
 * loading dialog reference, shown by showProgressDialog and torn down by dismissProgressDialog,
 * onStop or onDestroy. Small helpers give the status bar height and two-button prompts through
 * DialogUtils.
 */
package com.evnelia.pictures.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.StatusBarUtil;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.dueeeke.videoplayer.util.L;

import org.xutils.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 获取布局id
     *
     * @return layout布局文件
     */
    @LayoutRes
    protected abstract int initLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();



    /**
     * 初始化状态栏,可自行实现
     */

    protected void setStatusBar() {
        // onCreate does not call this; the status bar there is set up through StatusBarUtil2, so
        // this default only takes effect where a subclass calls it.
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window requests come before setContentView, since requestWindowFeature called after
        // the content is set throws AndroidRuntimeException.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    //竖屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //无标题栏

        //绑定布局
        setContentView(initLayoutId());
        //绑定控件 butterKnife
        ButterKnife.bind(this);
        //初始化数据
        initData();
        //初始化状态栏
        StatusBarUtil2.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil2.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以设置状态使用深色文字图标风格
        if (!StatusBarUtil2.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil2.setStatusBarColor(this, 0x55000000);
        }

        // 刘海屏：内容不延伸到刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // layoutInDisplayCutoutMode exists only from API 28, hence the version check; the
            // changed params must be written back with setAttributes to take effect.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
    }
    protected ProgressDialog mProgressDialog;
    LottieAnimationView lottieView ;
    /**
     * Dismisses any showing dialog first, so mProgressDialog and lottieView always refer to the
     * newest loader.
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        View v = LayoutInflater.from(this).inflate(R.layout.loading_lottie, null);
        lottieView  = v.findViewById(R.id.loading_lottie);
        lottieView.playAnimation();
        mProgressDialog = new ProgressDialog(this, R.style.base_dialog_style);
        // show() comes before setContentView so the Lottie view replaces the layout ProgressDialog
        // builds when it is first shown.
        mProgressDialog.show();
        mProgressDialog.setContentView(v);
        // Back and outside touches cannot close it, so dismissProgressDialog or onStop/onDestroy
        // is needed to remove it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }

    public void dismissProgressDialog() {
        // Once the reference is cleared, further calls do nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (lottieView!=null){
                lottieView.cancelAnimation();
            }
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These lifecycle paths dismiss the dialog without cancelling the Lottie animation, unlike
        // dismissProgressDialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes the loader, so a request still running when the user returns
        // shows no dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called, so nothing is written to outState and the framework keeps no view
        // or fragment state for recreation.
        L.i("HomeActivity onSaveInstanceState");
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen "status_bar_height"; getIdentifier returns 0 when it is
        // absent, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void showDialog(String title, String msg, String positiveButton, String negativeButton,
                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        DialogUtils.showDialog(this, title, msg, positiveButton, negativeButton, positiveListener, negativeListener);
    }

    /**
     * 使用默认标题显示双按钮的一句话提示框
     */
    public void showDialog(String msg, String positiveButton, String negativeButton,
                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Uses the base_prompt string resource as the title and delegates to the six-argument
        // overload.
        showDialog(getString(R.string.base_prompt), msg, positiveButton, negativeButton, positiveListener, negativeListener);
    }
}
