/*
 * Shows the lower part of an artist page: a header with a back area, the artist's nickname and one
 * action label, above a two-tab ViewPager whose pages are workFragment and lifeTimeFragment.
 * onActivityCreated builds the pager, and the host later passes an ArterHomeBean to bottomData,
 * which fills the nickname, picks the action label and forwards the bean to both pages. The text
 * in tv_focuse is the only state for the action. onClick reads it to decide between sending a
 * follow request through WorkDetailController and switching both child pages between status 1 and
 * status 2.
 */
package com.evnelia.pictures.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.adapter.MyPagerAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.bean.AttentionBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class ArtistbottomFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tab_item)
    TabLayout tab_item;
    @BindView(R.id.view_pager)
    ViewPager mViewpager;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_focuse)
    TextView tv_focuse;
    /**
     * titles and fragmentlist are index-aligned: entry i of titles labels tab i, and that tab's
     * page is entry i of fragmentlist.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentlist = new ArrayList<>();
    /**
     * Each child page is created once with this fragment and is never reassigned. bottomData and
     * onClick therefore reach the same instances that sit in the pager.
     */
    private ArtistWorkFragment workFragment = new ArtistWorkFragment();
    private LifeTimeFragment lifeTimeFragment = new LifeTimeFragment();
    ArterHomeBean homeBean;
    WorkDetailController controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar is set only when a view exists and the page is becoming visible. A call
        // that comes before the view exists is skipped here, and onActivityCreated applies the
        // same setting later.
        if (getView() != null && isVisibleToUser) {
            StatusBarUtils.setNativeLightStatusBar(getActivity(), true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setNativeLightStatusBar(getActivity(), true);
        bottomViewpager();
    }

    @Override
    protected void initView(View rootView) {
        // The back area and the action area share one onClick, which tells them apart by view id.
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
    }

    private void bottomViewpager() {
        // Both lists are cleared first so they hold exactly two entries even if this runs again.
        titles.clear();
        fragmentlist.clear();
        titles.add("作品");
        titles.add("简介");
        fragmentlist.add(workFragment);
        fragmentlist.add(lifeTimeFragment);
        mViewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), getContext(), fragmentlist, titles));
        tab_item.setupWithViewPager(mViewpager);
        // With only two pages, a limit of 2 keeps both pages alive while the other one is shown.
        mViewpager.setOffscreenPageLimit(2);
    }


    /**
     * The label chosen here must match a case string in onClick, because the click handler acts on
     * the label text alone. Example: a bean whose uid equals the logged-in user id gets "编辑".
     * Otherwise, an empty getUserAttention gives "关注", "已关注" gives "已关注", and any other value also
     * gives "关注".
     */
    public void bottomData(ArterHomeBean homeBean) {
        this.homeBean = homeBean;
        tv_head.setText(homeBean.getNickName());
        if (UserUtils.getUserId(getContext()).equals(this.homeBean.getUid())) {
            tv_focuse.setText("编辑");
        } else {
            if (TextUtils.isEmpty(this.homeBean.getUserAttention())) {
                tv_focuse.setText("关注");
            } else {
                if (this.homeBean.getUserAttention().equals("已关注")) {   //已关注显示已关注
                    tv_focuse.setText("已关注");
                } else {  //未关注显示关注
                    tv_focuse.setText("关注");
                }
            }
        }
        // Both pages get the same bean that filled the header.
        workFragment.workData(homeBean);
        lifeTimeFragment.lifeTimeData(homeBean);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_artistbottom;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                getActivity().finish();
                break;
            case R.id.fl_right:
                // "关注" and "已关注" both send the same request, while "编辑" and "保存" switch to each
                // other and set both child pages to status 1 or 2. Any other label does nothing.
                switch (tv_focuse.getText().toString()) {
                    case "关注":
                    case "已关注":
                        // A null or empty user id stops here with a toast, before any request is
                        // sent.
                        if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The controller is created on the first follow click and reused after
                        // that.
                        if (controller == null) {
                            controller = new WorkDetailController();
                        }
                        // The request carries the artist's uid as a string and the current user
                        // id, and the reply decides the new label.
                        controller.AttentionArtist(new BaseController.UpdateViewCommonCallback<AttentionBean>() {
                            @Override
                            public void onSuccess(AttentionBean data) {
                                super.onSuccess(data);
                                // The label changes only for a reply of "已关注" or "未关注". A null
                                // reply, any other value, or an error leaves the current text as
                                // it is.
                                if (data != null) {
                                    if (data.getIsAttention().equals("已关注")) {
                                        tv_focuse.setText("已关注");
                                    } else if (data.getIsAttention().equals("未关注")) {
                                        tv_focuse.setText("关注");
                                    }
                                }
                            }

                            @Override
                            public void onError(IException ex) {
                                super.onError(ex);
                            }
                        }, String.valueOf(homeBean.getUid()), UserUtils.getUserId(getContext()));
                        break;
                    case "编辑":
                        // Setting the label to "保存" sends the next click to the save branch, which
                        // restores "编辑" and sets status 2.
                        tv_focuse.setText("保存");
                        workFragment.getStatus(1);
                        lifeTimeFragment.getStatus(1);
                        break;
                    case "保存":
                        tv_focuse.setText("编辑");
                        workFragment.getStatus(2);
                        lifeTimeFragment.getStatus(2);
                        break;
                }
                break;
        }
    }
}
