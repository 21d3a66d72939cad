/*
 * Shows the detail screen for one artwork, whose id arrives as the "workId" intent extra, with two
 * tabs whose fragments are created only when first shown, then shown and hidden inside
 * R.id.fl_content. After the tabs are set up, getWorkDetail fetches the detail. On success it
 * loads the image with Glide, sets the title and chooses the header icon by comparing owner and
 * current user. It then hands the detail bean to every fragment already created. The fragment
 * cache mFragments, the current tab mCurrentMainTab and detailBean are shared by the tab, click
 * and network callbacks. detailBean stays null until the request succeeds.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.WxShareUtils;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.Youth100DetailApi;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.fragment.Youth100ArtWorksFragment;
import com.evnelia.pictures.fragment.Youth100AuthorFragment;
import com.evnelia.pictures.socialhelper.callback.SocialShareCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * Acts as the click listener both for the header views and for the share dialog's views, and turns
 * share results into toasts.
 */
public class Youth100DetailActivityV2 extends BaseActivity implements View.OnClickListener, SocialShareCallback {


    /**
     * Created on the first getWorkDetail call and reused on later calls.
     */
    private WorkDetailController workDetailController;
    /**
     * A new dialog is made on every showBottomDialog call, and the dialog option clicks dismiss
     * whichever was shown last.
     */
    private Dialog bottomDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;// 后退箭头
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;//一个弹框
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.ll_big)
    FrameLayout ll_big;//跳转放大
    /**
     * Bound to R.id.iv_big and holds the artwork image loaded in onSuccess.
     */
    @BindView(R.id.iv_big)
    ImageView iv_viewpager;
    @BindView(R.id.tab)
    TabLayout tab;

    /**
     * Passed as is to the detail request and the share calls, and may be null if the intent lacks
     * the extra.
     */
    private String workId;
    /**
     * Null until the request succeeds, and the enlarge click and shareinforAPI return early while
     * it is null.
     */
    private Youth100DetailApi.Youth100DetailEntiry detailBean;

    /**
     * Static keys 0 and 1 are both the tab positions and the keys into mFragments, and every
     * instance shares them.
     */
    protected static final LinkedList<Integer> mFragmentKeys = new LinkedList<Integer>();

    /**
     * Fragment cache keyed by tab position, where a null or absent slot means that tab's fragment
     * is not created yet.
     */
    protected SparseArray<Fragment> mFragments;

    /**
     * Starts at -1 so the first showFragment(0) gets past the early return.
     */
    protected int mCurrentMainTab = -1;

    static {
        mFragmentKeys.add(0);
        mFragmentKeys.add(1);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setNativeLightStatusBar(this, true);

        // Must run before any showFragment so that fragments restored by the FragmentManager are
        // removed and not stacked under new ones in fl_content.
        initFragments();

        workId = getIntent().getStringExtra("workId");

        //添加标题
        tab.addTab(tab.newTab().setText("作品信息"), 0);
        tab.addTab(tab.newTab().setText("作者信息"), 1);

        // Replaces the map seeded by initFragments with an empty one sized to the tab count (2).
        // SparseArray.get returns null for absent keys, so the caching in getFragment works the
        // same.
        mFragments = new SparseArray<Fragment>(tab.getTabCount());

        //给Tabs设置切换事件
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            public void onTabSelected(TabLayout.Tab tab) {

                // The tab position is used directly as the fragment key, 0 or 1.
                showFragment(tab.getPosition());
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Shows tab 0 explicitly. Its fragment is created now, before the detail arrives, so it
        // first gets a null bean and receives the real one in onSuccess.
        showFragment(0);
        // Share icon by default until onSuccess knows whether the current user owns the work.
        iv_add.setImageResource(R.mipmap.icon_share);

        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        ll_big.setOnClickListener(this);

        // Sent after the fragments exist so the success callback can reach whichever ones were
        // created.
        getWorkDetail();

    }

    protected void initFragments() {
        // Every fragment the manager still holds, such as after recreation, is removed in one
        // transaction, and executePendingTransactions applies the removal at once instead of
        // later.
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                final Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        final int size = mFragmentKeys.size();
        mFragments = new SparseArray<Fragment>(size);
        // Seeds a null slot for each key, 0 and 1.
        for (final Integer key : mFragmentKeys) {
            mFragments.put(key, null);
        }
    }

    /**
     * Hides every other created fragment, creates the target if needed, shows it and commits it
     * all in one transaction. For example, going from tab 0 to tab 1 hides fragment 0, creates
     * fragment 1, adds it to fl_content and shows it. Asking for the current tab again does
     * nothing.
     */
    public final void showFragment(final int key) {
        if (mCurrentMainTab == key) return;
        mCurrentMainTab = key;
        final int size = mFragmentKeys.size();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        for (int i = 0; i < size; i++) {
            int fKey = mFragmentKeys.get(i);
            fragment = mFragments.get(fKey);
            if (fragment != null && fKey != key) {
                ft.hide(fragment);
                // hide only changes view visibility, so the visible hint tells the fragment it is
                // no longer on screen.
                fragment.setUserVisibleHint(false);
            }
        }
        fragment = getFragment(ft, key);

        ft.show(fragment);
        fragment.setUserVisibleHint(true);
        // commitAllowingStateLoss avoids an exception when switching after state is saved.
        // Anything lost that way is dropped by initFragments on recreation anyway.
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Returns the cached fragment or creates one and adds it to fl_content inside the caller's
     * transaction. The caller must commit for the add to take effect.
     */
    public final Fragment getFragment(final FragmentTransaction ft, final int key) {
        Fragment fragment = mFragments.get(key);
        if (fragment == null) {
            fragment = newFragment(key);
            ft.add(R.id.fl_content, fragment);
            mFragments.put(key, fragment);
        }
        return fragment;
    }

    /**
     * Key 0 gives Youth100ArtWorksFragment and key 1 gives Youth100AuthorFragment, each cached
     * here and given the current detailBean, which may still be null. For any other key the result
     * stays null.
     */
    public Fragment newFragment(final int key) {
        Fragment fragment;
        fragment = mFragments.get(key);
        if (fragment == null) {
            switch (key) {
                case 0:
                    // Built from the class name with no arguments bundle, so the detail reaches
                    // the fragment only through setDetailBean.
                    fragment = Fragment.instantiate(getBaseContext(), Youth100ArtWorksFragment.class.getName());
                    if (fragment instanceof Youth100ArtWorksFragment) {
                        ((Youth100ArtWorksFragment) fragment).setDetailBean(detailBean);
                    }
                    mFragments.put(key, fragment);
                    break;
                case 1:
                    fragment = Fragment.instantiate(getBaseContext(), Youth100AuthorFragment.class.getName());
                    if (fragment instanceof Youth100AuthorFragment) {
                        ((Youth100AuthorFragment) fragment).setDetailBean(detailBean);
                    }
                    mFragments.put(key, fragment);
                    break;
            }
        }
        return fragment;
    }


    private void getWorkDetail() {
        // Dismissed in both onSuccess and onError.
        showProgressDialog("");
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.getYouth100(new BaseController.UpdateViewCommonCallback<Youth100DetailApi.Youth100DetailEntiry>() {
            @Override
            public void onSuccess(Youth100DetailApi.Youth100DetailEntiry t) {
                super.onSuccess(t);
                dismissProgressDialog();
                // Stored so later clicks, shares and fragments created afterwards in newFragment
                // use it.
                detailBean = t;

                // Glide runs only for a non-empty URL, so an empty one leaves the image view
                // unchanged.
                if (!TextUtils.isEmpty(detailBean.getArtisticProductUrl())) {
                    Glide.with(Youth100DetailActivityV2.this)
                            .load(detailBean.getArtisticProductUrl())
                            .asBitmap().into(iv_viewpager);
                }

                // Compares the stored user id string with the work's userId turned into a string.
                // For example, a stored "42" and getUserId() 42 match and show the "more" icon.
                // Both icons open the same dialog through fl_right.
                if (UserUtils.getUserId(Youth100DetailActivityV2.this).equals(String.valueOf(detailBean.getUserId()))) {
                    iv_add.setImageResource(R.mipmap.icon_detailmore);
                } else {
                    iv_add.setImageResource(R.mipmap.icon_share);
                }

                tv_head.setText(detailBean.getArtisticProductName());


                // Uses the loop index as the key, which matches because the keys are 0 and 1. If
                // only tab 0 was opened, slot 1 is null and skipped, and that fragment gets the
                // bean later in newFragment.
                for (int index = 0; index < mFragments.size(); index++) {
                    Fragment fragment = mFragments.get(index);
                    if (fragment != null) {
                        if (fragment instanceof Youth100ArtWorksFragment) {
                            ((Youth100ArtWorksFragment) fragment).setDetailBean(detailBean);
                        } else if (fragment instanceof Youth100AuthorFragment) {
                            ((Youth100AuthorFragment) fragment).setDetailBean(detailBean);
                        }
                    }
                }
            }

            @Override
            public void onError(IException exception) {
                super.onError(exception);
                dismissProgressDialog();
                // Shows the request's error message as a short toast.
                Toast.makeText(Youth100DetailActivityV2.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, workId);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.fl_right:
                showBottomDialog();
                break;
            case R.id.ll_big:
                // With no detail yet there is no image URL to pass, so the click does nothing.
                if (detailBean == null) break;
                Intent intent = new Intent(Youth100DetailActivityV2.this, BigPictureActivity.class);
                intent.putExtra("picture", detailBean.getArtisticProductUrl());
                startActivity(intent);
                break;
            // These ids only exist in the share dialog, so bottomDialog has been set by the time
            // they are clicked.
            case R.id.tv_cancle:
                bottomDialog.dismiss();
                break;
            case R.id.tv_friend:
                // The codes 1, 2 and 4 passed to shareinforAPI match the cases of its switch.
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
        }
    }

    /**
     * Builds a new bottom sheet from share_layout on each call, anchored to the bottom, closed on
     * outside touch and using the activity as every option's listener.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(Youth100DetailActivityV2.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(Youth100DetailActivityV2.this).inflate(R.layout.share_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Read after setContentView, which gives the view layout params, and widened to the screen
        // width in pixels so the sheet spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        //初始化视图
        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tv_friend = (TextView) contentView.findViewById(R.id.tv_friend);
        TextView tv_wechat = (TextView) contentView.findViewById(R.id.tv_wechat);
        TextView tv_qq = (TextView) contentView.findViewById(R.id.tv_qq);
        TextView tv_sinna = (TextView) contentView.findViewById(R.id.tv_sinna);
        TextView tv_more = (TextView) contentView.findViewById(R.id.tv_more);
        tv_cancle.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_sinna.setOnClickListener(this);
        tv_more.setOnClickListener(this);
    }

    /**
     * Code 1 shares a web page built from workId with the name, readme and image. Code 2 shares a
     * mini program with workId, the image URL, name and readme. Other codes do nothing here.
     */
    private void shareinforAPI(int friend) {
        if (detailBean == null) return;
        switch (friend) {
            case 1: {// 朋友圈(1)
                // The workId fills the %s in the page address.
                String sharePortalUrl = String.format("https://www.paintings.example/mobile/#/painting-detail?paintingId=%s", workId);

                WxShareUtils.shareWeb(this, App.APP_ID, sharePortalUrl, detailBean.getArtisticProductName(), detailBean.getReadme(), detailBean.getArtisticProductUrl(), friend);


            }
            break;
            case 2: {//微信好友(2)
                // The image URL is passed for both image parameters.
                WxShareUtils.ShareYouth100MiniProgram(this, App.APP_ID, workId, detailBean.getArtisticProductUrl(), detailBean.getArtisticProductUrl(), detailBean.getArtisticProductName(), detailBean.getReadme());
            }
            break;
            case 4: {// 新浪（4）
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void shareSuccess(int platform) {
        // Shown for every platform value.
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void socialError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_youth100_detail_v2;
    }
}
