/*
 * Shows a paged, pull-to-refresh list of AttentionArterBean items loaded through
 * MineController.GetAttentions. onActivityCreated wires a SmartRefreshLayout for refresh and an
 * XRecyclerView for load-more, then requests the first page. Every request goes through
 * getAttention, which reads pageNum and pageSize. Its reply replaces or extends list and either
 * advances pageNum or sets it to -1 after the last page. onRefresh resets pageNum to 1, and
 * onLoadMore simply requests again. After each request finishes, the empty view is shown only if
 * list holds no items.
 */
package com.evnelia.pictures.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.adapter.AttentionlistkAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.AttentionArterBean;
import com.evnelia.pictures.bean.AttentionArterPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class AttentionArterFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnRefreshListener {
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.recycler_list)
    XRecyclerView recycler_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    AttentionlistkAdapter attentionlistkAdapter;
    MineController mineController;
    /**
     * pageNum is the next page to request and starts at 1. The value -1 marks that the last page
     * has been loaded.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<AttentionArterBean> list = new ArrayList<>();
    MyRefreshLottieHeader mRefreshLottieHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        recycler_list.setLayoutManager(manager);
        recycler_list.addItemDecoration(new SpacesItemDecoration(11));
        // list is passed in here and afterwards only cleared and appended to, never reassigned.
        attentionlistkAdapter = new AttentionlistkAdapter(getContext(), list);
        recycler_list.setAdapter(attentionlistkAdapter);
        recycler_list.setLoadingListener(this);
        // The list's own pull refresh is off, so main_refresh is the only refresh gesture and
        // XRecyclerView handles only load-more.
        recycler_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        getAttention();
    }

    private void getAttention() {
        if (mineController == null)
            mineController = new MineController();
        mineController.GetAttentions(new BaseController.UpdateViewCommonCallback<AttentionArterPageBean>() {
            @Override
            public void onSuccess(AttentionArterPageBean data) {
                super.onSuccess(data);
                // Any exception while applying the reply, such as from a null data, is only
                // logged.
                try {
                    // Both indicators are stopped on every reply, because the request may have
                    // come from either refresh or load-more.
                    main_refresh.finishRefresh();
                    recycler_list.loadMoreComplete();
                    // Page 1 replaces the list, so a refresh removes old items only once the new
                    // ones arrive.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    // Example with pages = 3: loading page 2 leaves load-more on and sets
                    // pageNum to 3. The reply for page 3 sets the -1 sentinel and turns load-more
                    // off. A refresh sets pageNum back to 1.
                    if (pageNum < data.getPages()) {
                        pageNum++;
                        recycler_list.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        recycler_list.setLoadingMoreEnabled(false);
                    }
                    list.addAll(data.getList());
                    attentionlistkAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.i("错误异常", e.toString());
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                recycler_list.loadMoreComplete();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The empty view depends only on the list size, not on whether the request
                // succeeded.
                if (list.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }, pageNum, pageSize);
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_attention_arter;
    }

    private void setHeader(RefreshHeader mRefreshHeader) {
        // Any refresh still running is finished before the header is swapped.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(mRefreshHeader);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload starts 2000 ms after the pull. pageNum is reset inside the delayed task, so
        // the current items stay on screen until page 1's reply clears them.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getAttention();
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The previous reply has already moved pageNum to the next page. After the last page,
        // setLoadingMoreEnabled(false) has turned load-more off.
        getAttention();
    }
}
