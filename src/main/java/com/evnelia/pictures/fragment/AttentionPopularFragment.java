/*
 * Shows a paged, pull-to-refresh list of PoplarOriganizeBean items fetched with
 * MineController.GetOriganizelist, and opens OriganizeHomeActivity for a tapped item. initView
 * calls RecyclerData, which wires the refresh header and listener, load-more and the adapter, then
 * sends the first request. getAttentionData reads pageNUm and pageSize. Its reply replaces the
 * list on page 1 or appends otherwise, and uses the reply's last-page flag to advance pageNUm or
 * set it to -1 and stop load-more. onRefresh resets pageNUm to 1 after a delay, and onLoadMore
 * repeats the request for the page already chosen.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.adapter.ArtOrganAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.OriganizePageBean;
import com.evnelia.pictures.bean.PoplarOriganizeBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class AttentionPopularFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnRefreshListener {
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.recycler_list)
    XRecyclerView mLRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    List<PoplarOriganizeBean> list = new ArrayList<>();
    ArtOrganAdapter organAdapter;
    /**
     * pageNUm is the next page to request. It starts at 1, goes up after each non-final page, and
     * becomes -1 once the last page has arrived.
     */
    private int pageNUm = 1;
    private int pageSize = 10;
    MineController controller;
    MyRefreshLottieHeader mRefreshLottieHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        RecyclerData();
    }

    private void RecyclerData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        mLRecyclerView.setLayoutManager(manager);
        mLRecyclerView.addItemDecoration(new SpacesItemDecoration(11));
        mLRecyclerView.setLoadingListener(this);
        // Pull refresh on the list itself is off, so main_refresh handles refresh and the list
        // handles only load-more.
        mLRecyclerView.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        organAdapter = new ArtOrganAdapter(getContext(), list);
        mLRecyclerView.setAdapter(organAdapter);
        // The listener set below reads list only at click time, so it sees whatever the replies
        // have loaded by then.
        getAttentionData();
        organAdapter.setOnItemClickListener(new ArtOrganAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes list directly, and that item's organization id is sent under
                // the extra key "organizeId".
                startActivity(new Intent(getContext(), OriganizeHomeActivity.class)
                        .putExtra("organizeId", list.get(position).getOrganizationId()));
            }
        });
    }

    /**
     * 获取关注人气机构列表
     */
    private void getAttentionData() {
        // The controller is created on the first request and reused for every later page or
        // refresh.
        if (controller == null) {
            controller = new MineController();
        }
        controller.GetOriganizelist(new BaseController.UpdateViewCommonCallback<OriganizePageBean>() {
            @Override
            public void onSuccess(OriganizePageBean data) {
                super.onSuccess(data);
                // Exceptions while applying the reply are caught and discarded without logging. On
                // page 1 the list may already have been cleared when that happens.
                try {
                    // Both indicators are stopped on each reply, because the request may have come
                    // from either refresh or load-more.
                    main_refresh.finishRefresh();
                    mLRecyclerView.loadMoreComplete();
                    if (pageNUm == 1) {
                        list.clear();
                    }
                    // Example: a first reply with isLastPage false moves pageNUm from 1 to 2 and
                    // keeps load-more on. A later reply with isLastPage true sets pageNUm to -1
                    // and turns load-more off.
                    if (!data.isLastPage()) {
                        pageNUm++;
                        mLRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        pageNUm = -1;
                        mLRecyclerView.setLoadingMoreEnabled(false);
                    }
                    list.addAll(data.getList());
                    organAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                mLRecyclerView.loadMoreComplete();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The empty view depends only on how many items list holds when the request
                // finishes.
                if (list.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }, pageNUm, pageSize);
    }

    private void setHeader(RefreshHeader mRefreshHeader) {
        // Any refresh still running is finished before the header is replaced.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(mRefreshHeader);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloading waits 2000 ms, and pageNUm is reset only inside the delayed task, so the
        // current items remain until page 1's reply replaces them.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNUm = 1;
                getAttentionData();
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The request uses the page already stored in pageNUm by the previous reply.
        getAttentionData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_attention_popular;
    }
}
