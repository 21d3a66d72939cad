/*
 * Shows AI scan results as a two-column staggered grid. The artwork ids and types from the
 * fragment arguments, or from saved state, are sent to AIScanController, and each successful
 * response replaces the whole list. The first load, pull-to-refresh and load-more all go through
 * getData, which stops both loading indicators and toggles the empty-state layout when the request
 * ends. Tapping an item opens one of three detail screens chosen by its type string. The search
 * button is passed on to the parent fragment's listener.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecore;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.activity.Youth100DetailActivityV2;
import com.evnelia.pictures.adapter.AIResultItemAdapter;
import com.evnelia.pictures.api.apicontroller.AIScanController;
import com.evnelia.pictures.api.httpapi.AIResultListAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.SearchDataBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class AIScanResultListFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener, OnRefreshListener {
    /**
     * Key used both in the arguments and in saved state for the id string passed to the result
     * request.
     */
    public static final String EXTRA_ART_WORK_IDS = "art_work_ids";
    public static final String EXTRA_ART_WORK_TYPES = "art_work_types";

    @BindView(R.id.main_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    MyRefreshLottieHeader mRefreshLottieHeader;
    AIResultItemAdapter adapters;
    AIScanController controller;
    private String artWorkIds;
    /**
     * The adapter holds this list, so it is changed in place and then notifyDataSetChanged is
     * called; replacing the instance would leave the adapter showing the old list.
     */
    private List<AIResultListAPI.AIResultItemEntity> famouslistModels = new ArrayList<>();
    SearchDataBean dataBean = new SearchDataBean();
    /**
     * Taken from the parent fragment in onCreate; the search button relies on it.
     */
    private FamousListFragment.FamousSearchListener myListener;
    private String types;
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_ai_result_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                myListener.searchContent();
                break;
        }
    }

    /**
     * Load-more sends the same request with the same ids, and onSuccess replaces the list rather
     * than adding to it, so no paging occurs. After the first success, load-more is switched off.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * getData is posted 2000 ms later, and the refresh header stays until the callback calls
     * finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 2000);
    }

    /**
     * XRecyclerView's own pull-refresh hook, left empty because pull refresh on the list is
     * disabled in initView; refreshing goes through the SmartRefreshLayout.
     */
    @Override
    public void onRefresh() {

    }
    public void ReturnTop() {
        mLRecyclerView.smoothScrollToPosition(0);

    }
    /**
     * Saving ids and types lets a recreated fragment restore them in onCreate from this bundle
     * instead of the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_ART_WORK_IDS, artWorkIds);
        outState.putString(EXTRA_ART_WORK_TYPES, types);
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the fragment must have arguments, or getArguments() returns null and
        // this line throws.
        if (savedInstanceState == null) {
            artWorkIds = getArguments().getString(EXTRA_ART_WORK_IDS);
            types = getArguments().getString(EXTRA_ART_WORK_TYPES);
        } else {
            artWorkIds = savedInstanceState.getString(EXTRA_ART_WORK_IDS);
            types = savedInstanceState.getString(EXTRA_ART_WORK_TYPES);
        }
        // The parent fragment must implement FamousSearchListener, or this cast throws; with no
        // parent, the listener is null.
        myListener =
                (FamousListFragment.FamousSearchListener) getParentFragment();
    }
    @Override
    protected void initView(View view) {
        //瀑布流布局：
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);

        mLRecyclerView.setLayoutManager(layoutManager);
        mLRecyclerView.setLoadingMoreProgressStyle(25);// 加载动画样式
        mLRecyclerView.addItemDecoration(new SpaceItemDecore(11, 2));
        mLRecyclerView.setPullRefreshEnabled(false);
        adapters = new AIResultItemAdapter(getContext(), famouslistModels);
        mLRecyclerView.setAdapter(adapters);
        mLRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator animator = mLRecyclerView.getItemAnimator();
        // Turning off change animations stops items from cross-fading when notifyDataSetChanged
        // rebinds them.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The first request is made before the loading listener is attached on the next line.
        getData();
        mLRecyclerView.setLoadingListener(this);
        adapters.setOnItemClickListener(new AIResultItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Types "0", "1" and "3" open the artwork, famous-work and Youth100 detail
                // screens; any other type, including null, does nothing. Each screen gets the id
                // as the string extra "workId", so artworkId 42 becomes "42".
                AIResultListAPI.AIResultItemEntity allItem = famouslistModels.get(position);
                if("0".equals(allItem.getType())) {
                    Intent intent = new Intent(getContext(), ArtworksDetailActivity.class);
                    //跳转传参
                    intent.putExtra("workId", String.valueOf(allItem.getArtworkId()));
                    startActivity(intent);
                }else if("1".equals(allItem.getType())){
                    Intent intent = new Intent(getContext(), FamousDetailActivity.class);
                    //跳转传参
                    intent.putExtra("workId", String.valueOf(allItem.getArtworkId()));
                    startActivity(intent);
                }else if("3".equals(allItem.getType())){
                    Intent intent = new Intent(getContext(), Youth100DetailActivityV2.class);
                    //跳转传参
                    intent.putExtra("workId", String.valueOf(allItem.getArtworkId()));
                    startActivity(intent);
                }
            }
        });
        // Two listeners are registered here, and both run the same getData call after 2000 ms.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 2000);
            }
        });
    }
    private void getData() {
        // The controller is created on the first request and reused for later ones.
        if (controller == null) {
            controller = new AIScanController();
        }
        controller.getAIResultList(new BaseController.UpdateViewCommonCallback<List<AIResultListAPI.AIResultItemEntity>>() {
            @Override
            public void onSuccess(List<AIResultListAPI.AIResultItemEntity> result) {
                super.onSuccess(result);
                // Errors in the UI updates are only logged, so a failure leaves the list partly
                // updated.
                try {
                    mLRecyclerView.loadMoreComplete();
                    mRefresh.finishRefresh();
                    // Clearing first and then adding all makes each response replace the list. A
                    // null result makes addAll throw after the clear, so the list is left empty.
                    famouslistModels.clear();
                    mLRecyclerView.setLoadingMoreEnabled(false);
                    famouslistModels.addAll(result);
                    adapters.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.i("异常", e.toString());
                }
            }

            // On error, both indicators stop, the exception message is shown, and the current list
            // stays as it was.
            @Override
            public void onError(IException ex) {
                super.onError(ex);
                mLRecyclerView.loadMoreComplete();
                mRefresh.finishRefresh();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The empty layout depends on the current list size: zero items shows ll_empty,
                // and one or more hides it.
                if (famouslistModels.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        },artWorkIds,types);
    }

    private void setHeader(RefreshHeader header) {
        // A refresh in progress is finished before the header is swapped.
        if (mRefresh.isRefreshing()) mRefresh.finishRefresh();
        mRefresh.setRefreshHeader(header);
    }

}
