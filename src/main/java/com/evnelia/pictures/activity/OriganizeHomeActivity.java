/*
 * Shows one organization's home page. It reads an organization id from the launching intent,
 * fetches the profile through FindDataController to fill the header views, and hosts two fragments
 * (resources and introduction) in frame_content, switched by a two-tab TabLayout. initData must
 * build the tabs before fetching, because the fetch callback and the scroll listener both call
 * into the resource fragment that setSelected(0) creates. Scrolling toggles the toolbar and status
 * bar style once the tabs reach the top bar, and reaching the bottom asks the resource fragment
 * for more items. Tapping the follow area sends a follow request and redraws the follow icon,
 * label and count from the reply.
 */
package com.evnelia.pictures.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.discussionavatarview.GlideUtil;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.OrganizeInforBean;
import com.evnelia.pictures.bean.OriganizeAttentionBean;
import com.evnelia.pictures.fragment.OriganizeIntroduceFragment;
import com.evnelia.pictures.fragment.OriganizeResoureFragment;
import com.google.android.material.tabs.TabLayout;

import org.xutils.http2.ex.IException;

/**
 * Implements OnClickListener itself so one onClick can dispatch the back and follow taps by view
 * id.
 */
public class OriganizeHomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_origanizeCity)
    TextView tv_origanizeCity;
    @BindView(R.id.tv_origanizeName)
    TextView tv_origanizeName;
    @BindView(R.id.tv_Numbers)
    TextView tv_Numbers;
    @BindView(R.id.tv_workInfor)
    TextView tv_workInfor;
    @BindView(R.id.tab_origanize)
    TabLayout tab_origanize;
    @BindView(R.id.tv_focusea)
    TextView tv_focusea;
    @BindView(R.id.tv_focuseNumber)
    TextView tv_focuseNumber;
    /**
     * Reassigned to a fresh transaction on every setSelected call, since a transaction can be
     * committed only once.
     */
    private FragmentTransaction ftr;
    /**
     * Created by setSelected(0) and kept for the activity's life; getData's callback and the
     * scroll listener use it without a null check, so it must exist before either runs.
     */
    OriganizeResoureFragment origanizeResoureFragment;//资源
    OriganizeIntroduceFragment origanizeIntroduceFragment;//简介
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_fouce)
    LinearLayout ll_fouce;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.head_organize)
    ImageView head_organize;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.sc_view)
    ObservableScrollView sc_view;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    @BindView(R.id.iv_focuse)
    ImageView iv_focuse;
    /**
     * Created on the first getData call; detailController is a separate instance created on the
     * first follow tap.
     */
    FindDataController controller;
    FindDataController detailController;
    private int maxDiff = 0;
    /**
     * Read from the "organizeId" intent extra, null when the extra is absent, and passed as-is to
     * both server calls and to the resource fragment.
     */
    private String organizeId;
    private OrganizeInforBean organizeInforBean;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_origanize_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the light status bar mode off, the same state the scroll listener restores
        // while the tabs are still below the top bar.
        StatusBarUtils.setNativeLightStatusBar(this, false);
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initData() {
        organizeId = getIntent().getStringExtra("organizeId");
        ll_left.setOnClickListener(this);
        ll_fouce.setOnClickListener(this);
        //添加两个tab并显示资源fragment
        tabFramelayout();
        // Runs after tabFramelayout so origanizeResoureFragment already exists when the success
        // callback hands it the profile.
        getData();
        sc_view.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // location[1] is the tab bar's y on screen, compared with ll_top's top edge within
                // its parent, so once the tabs scroll up to that line the toolbar shows and light
                // mode turns on; otherwise both revert.
                int[] location = new int[2];
                tab_origanize.getLocationOnScreen(location);
                if (location[1] <= ll_top.getTop()) {
                    //状态栏显示黑色
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setTitleMarginTop(16);
                    StatusBarUtils.setNativeLightStatusBar(OriganizeHomeActivity.this, true);
                } else {
                    //状态栏显示白色
                    toolbar.setVisibility(View.INVISIBLE);
                    StatusBarUtils.setNativeLightStatusBar(OriganizeHomeActivity.this, false);
                }

                // 判断滚动到底部
                if (y == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight())) {
                    Log.i("LHD", "LHHD >>>>>>>>>>>>>  滑动到底部");
                    origanizeResoureFragment.loadMore();
                }

            }
        });

    }

    /**
     * On success fills the header and forwards the profile; on error shows the exception message
     * as a toast.
     */
    private void getData() {
        if (controller == null) {
            controller = new FindDataController();
        }
        controller.GetOrganizeInfor(new BaseController.UpdateViewCommonCallback<OrganizeInforBean>() {
            @Override
            public void onSuccess(OrganizeInforBean result) {
                super.onSuccess(result);
                organizeInforBean = result;
                if (result != null) {
                    // Only the exact string 未关注 shows the not-followed icon and label; any other
                    // attention value shows the followed state.
                    if (result.getAttention().equals("未关注")) {
                        iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                        tv_focusea.setText("关注");
                    } else {
                        iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                        tv_focusea.setText("已关注");
                    }
                    tv_focuseNumber.setText("关注度 " + result.getUserAttention());
                    if (!TextUtils.isEmpty(result.getHeadPortrait()))
                        GlideUtil.loadUriCircle(OriganizeHomeActivity.this, result.getHeadPortrait(), head_organize);
                    tv_head.setText(result.getName());
                    tv_origanizeName.setText(result.getName());
                    tv_origanizeCity.setText(result.getCityAddress());
                    // Both counts are concatenated as returned, e.g. artwork count 12 and user
                    // count 3 read "藏品 12 艺术家 3".
                    tv_Numbers.setText("藏品 " + result.getArtWorkCount() + " 艺术家 " + result.getUserCount());
                    tv_workInfor.setText(result.getTypes());
                    // The background image loads only when a URL is present, so an empty one
                    // leaves iv_back as it was.
                    if (!TextUtils.isEmpty(result.getAppreciateArtUrl())) {
                        Glide.with(OriganizeHomeActivity.this).load(result.getAppreciateArtUrl()).asBitmap().into(iv_back);
                    }
                    // Reached only for a non-null result, after the header has been filled.
                    origanizeResoureFragment.getActivityData(result,organizeId);
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                Toast.makeText(OriganizeHomeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, organizeId);

    }

    /**
     * Shows the resource fragment first, then adds the two tabs at fixed positions 0 and 1; those
     * positions are what onTabSelected maps back to fragments.
     */
    private void tabFramelayout() {
        setSelected(0);
        tab_origanize.addTab(tab_origanize.newTab().setText("资源"), 0);
        tab_origanize.addTab(tab_origanize.newTab().setText("简介"), 1);
        tab_origanize.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    setSelected(0);
                    tab_origanize.getTabAt(0).select();
                } else {
                    setSelected(1);
                    tab_origanize.getTabAt(1).select();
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
     * Hides every fragment created so far, adds the chosen one to frame_content on first use and
     * shows it, all in one committed transaction. Fragments are hidden rather than replaced, so
     * each keeps its views and state across tab switches; an index other than 0 or 1 only hides
     * both.
     */
    private void setSelected(int index) {
        // 开启事务
        ftr = getSupportFragmentManager().beginTransaction();
        //隐藏所有fragment
        hideTransaction(ftr);
        // 显示选中的fragment
        switch (index) {
            case 0:
                if (origanizeResoureFragment == null) {
                    origanizeResoureFragment = new OriganizeResoureFragment();
                }
                // isAdded keeps the same instance from being added twice when its tab is
                // revisited.
                if (!origanizeResoureFragment.isAdded()) {
                    ftr.add(R.id.frame_content, origanizeResoureFragment);
                }
                ftr.show(origanizeResoureFragment);
                break;
            case 1:
                if (origanizeIntroduceFragment == null) {
                    origanizeIntroduceFragment = new OriganizeIntroduceFragment();
                }
                if (!origanizeIntroduceFragment.isAdded()) {
                    ftr.add(R.id.frame_content, origanizeIntroduceFragment);
                }
                ftr.show(origanizeIntroduceFragment);
                break;
            default:
                break;
        }
        // 提交事务
        ftr.commit();

    }

    /**
     * 隐藏所有的fragment
     */
    private void hideTransaction(FragmentTransaction ft) {
        // The null checks skip fragments whose tab has never been opened.
        if (origanizeResoureFragment != null) {
            ft.hide(origanizeResoureFragment);
        }
        if (origanizeIntroduceFragment != null) {
            ft.hide(origanizeIntroduceFragment);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_fouce://关注
                // Without a stored user id no request is sent and the shown follow state stays
                // unchanged.
                if (TextUtils.isEmpty(UserUtils.getUserId(this))) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (detailController == null) {
                    detailController = new FindDataController();
                }
                // The server's reply, not a local flip, decides the new state; a status matching
                // neither string leaves icon and label unchanged while the count is still updated.
                detailController.OriganizeAttention(new BaseController.UpdateViewCommonCallback<OriganizeAttentionBean>() {
                    @Override
                    public void onSuccess(OriganizeAttentionBean result) {
                        super.onSuccess(result);
                        if (result != null) {
                            if (result.getStatus().equals("已关注")) {
                                iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                                tv_focusea.setText("已关注");
                            } else if (result.getStatus().equals("未关注")) {
                                iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                                tv_focusea.setText("关注");
                            }
                            tv_focuseNumber.setText("关注度  " + result.getUserAttention());
                        }
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(OriganizeHomeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, organizeId);
                break;

        }
    }
}
