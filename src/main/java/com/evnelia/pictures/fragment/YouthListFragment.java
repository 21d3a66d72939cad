/*
 * Shows artistic product items in a two-column staggered grid, loaded page by page through
 * FindDataController. SmartRefreshLayout handles pull-to-refresh and XRecyclerView handles
 * load-more. Every reload path (first view, delayed pull refresh, load-more, typing in the search
 * box, SearchData) calls getData, which reads pageNum and searchContent at call time and tags the
 * request with requestSeq. Its callback applies only the newest response: page 1 replaces
 * famouslistModels, later pages append, and pageNum then advances or becomes -1 after the last
 * page. Scroll callbacks go to the parent FindFragment, and closeSlidingConflict allows
 * pull-refresh only while the list is at its top.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.ShadowContainer;
import com.evnelia.pictures.Utils.SpaceItemDecore;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.transletescroll.HideScrollListener;
import com.evnelia.pictures.Utils.transletescroll.ViewScrollListener;
import com.evnelia.pictures.activity.Youth100DetailActivityV2;
import com.evnelia.pictures.adapter.YouthListAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.api.httpapi.ArtisticProductListBean;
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

public class YouthListFragment extends BaseFragment implements XRecyclerView.LoadingListener, HideScrollListener, View.OnClickListener, OnRefreshListener {
    public static final int UPDATE_ORIGINAL = 2;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;

    MyRefreshLottieHeader mRefreshLottieHeader;

    /**
     * Next page to fetch: 1 makes the next response replace the list, and -1 marks that the last
     * page has loaded and load-more is off.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request.
     */
    private int pageSize = 10;
    @BindView(R.id.famous_search)
    LinearLayout famous_search;
    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    @BindView(R.id.btn_search)
    Button btn_search;
    /**
     * Parent fragment, cast in onCreate; the search button calls into it.
     */
    private FamousListFragment.FamousSearchListener myListener;
    /**
     * Search text read by getData; it stays null until the first text change.
     */
    private String searchContent;

    /**
     * Items shown by the grid, handed to the adapter in initView; getData clears or appends to it
     * in place and then notifies the adapter, and item clicks index into it.
     */
    private List<ArtisticProductListBean.ArtisticProductBean> famouslistModels = new ArrayList<>();
    @BindView(R.id.sc_search)
    ShadowContainer sc_search;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    SearchDataBean dataBean = new SearchDataBean();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_famous_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // myListener is null when the fragment has no parent, so this click then throws.
                myListener.searchContent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * Waits 2 s, then reloads from page 1; pageNum is reset inside the runnable, so a load-more
     * during the wait still requests the old next page.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getData();
            }
        }, 2000);
    }

    public void ReturnTop() {
        mLRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must implement FamousListFragment.FamousSearchListener, or this cast throws
        // ClassCastException.
        myListener = (FamousListFragment.FamousSearchListener) getParentFragment();
    }

    YouthListAdapter adapters;

    @Override
    protected void initView(View view) {
        sc_search.setVisibility(View.GONE);
        btn_search.setOnClickListener(this);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);

        mLRecyclerView.setLayoutManager(manager);
        mLRecyclerView.setLoadingMoreProgressStyle(25);
        mLRecyclerView.addItemDecoration(new SpaceItemDecore(11, 2));
        // Pull-to-refresh is left to mRefresh; the recycler only keeps load-more, which is driven
        // by onLoadMore.
        mLRecyclerView.setPullRefreshEnabled(false);
        adapters = new YouthListAdapter(getContext(), famouslistModels, 1);

        mLRecyclerView.setAdapter(adapters);
        mLRecyclerView.setNestedScrollingEnabled(false);
        mLRecyclerView.addOnScrollListener(new ViewScrollListener(this));
        RecyclerView.ItemAnimator animator = mLRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // First fetch, page 1, with no search text yet.
        getData();
        mLRecyclerView.setLoadingListener(this);

        adapters.setOnItemClickListener(new YouthListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // position indexes famouslistModels directly; the product id goes to the detail
                // screen as a string extra named workId.
                ArtisticProductListBean.ArtisticProductBean artistIndexBannerListBean =
                        famouslistModels.get(position);
                Intent intent = new Intent(getContext(), Youth100DetailActivityV2.class);

                String artisticId = String.valueOf(artistIndexBannerListBean.getArtisticProductId());
                intent.putExtra("workId", artisticId);

                startActivity(intent);
            }
        });

        mRefresh.setOnRefreshListener(this);
        // Same 2 s delayed page-1 reload as onRefresh(RefreshLayout).
        mRefresh.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        getData();
                    }
                }, 2000);
            }
        });

        et_searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke schedules its own page-1 fetch 250 ms later, using the text as of
                // that keystroke; the requestSeq check in getData lets only the last-issued
                // request's response change the list.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        searchContent = String.valueOf(s);
                        pageNum = 1;
                        getData();
                    }

                }, 250);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    FindDataController controller;
    private int requestSeq;

    private void getData() {
        // The controller is created on first use and reused for every later request.
        if (controller == null) {
            controller = new FindDataController();
        }
        // seq numbers this request and requestPage freezes the page it asked for, so later changes
        // to pageNum or further calls do not affect this callback.
        final int seq = ++requestSeq;
        final int requestPage = pageNum;
        controller.getHomeYouthData(new BaseController.UpdateViewCommonCallback<ArtisticProductListBean>() {
            @Override
            public void onSuccess(ArtisticProductListBean result) {
                super.onSuccess(result);
                try {
                    // Indicators are stopped before the staleness check, so a superseded response
                    // still ends a pending refresh or load-more.
                    mLRecyclerView.loadMoreComplete();
                    mRefresh.finishRefresh();
                    // Only the response to the most recent request updates the list.
                    if (seq != requestSeq) {
                        return;
                    }

                    // Only a page-1 response replaces the list; later pages append.
                    if (requestPage == 1) {
                        famouslistModels.clear();
                    }

                    // With getPages() = 3, pageNum goes 1→2→3 and load-more stays on. The
                    // response for page 3 then sets pageNum to -1 and turns load-more off.
                    if (requestPage < result.getPages()) {
                        pageNum = requestPage + 1;
                        mLRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        mLRecyclerView.setLoadingMoreEnabled(false);
                    }
                    famouslistModels.addAll(result.getList());
                    adapters.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception while applying the page is only logged; pageNum and the list
                    // keep whatever was changed before it.
                    Log.i("异常", e.toString());
                }
            }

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
                if (famouslistModels.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, pageNum, pageSize, searchContent);


    }

    /**
     * A refresh in progress is finished before the header is swapped.
     */
    private void setHeader(RefreshHeader header) {
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
        mRefresh.setRefreshHeader(header);
    }


    /**
     * Stores the bean, then reloads from page 1 with the current searchContent.
     */
    public void SearchData(SearchDataBean dataBean) {

        this.dataBean = dataBean;
        pageNum = 1;
        getData();

    }

    /**
     * All three scroll callbacks require the parent to be a FindFragment; both hide callbacks make
     * the same call.
     */
    @Override
    public void hideFabView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(1);
    }

    @Override
    public void hideScrollView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(1);
    }

    @Override
    public void showScrollView() {
        ((FindFragment) getParentFragment()).changeShowFabBUtton(1);
    }

    @Override
    public void closeSlidingConflict() {
        // With no attached children top stays 0, so refresh is allowed. Example: if the first
        // attached child starts 40 px above the list's top, top is -40 and pull-refresh stays
        // disabled until it reaches 0 again.
        int top = 0;
        if (mLRecyclerView != null && mLRecyclerView.getChildCount() != 0) {
            top = mLRecyclerView.getChildAt(0).getTop();
        }
        mRefresh.setEnabled(top >= 0);
    }
}
