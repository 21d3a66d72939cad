/*
 * Shows a paged, searchable list of organizations in an XRecyclerView inside a SmartRefreshLayout,
 * and opens OriganizeHomeActivity for a tapped row. Every load goes through getPoplarData, which
 * sends searchContent, pageNum and pageSize to FindDataController. Search typing, pull-to-refresh,
 * resume and load-more all call it, and the first three reset pageNum to 1 before doing so. The
 * list is shared with ArtOrganAdapter and changed in place, then followed by notifyDataSetChanged.
 * requestSeq lets only the newest response change the list, and scroll callbacks are passed on to
 * the parent FindFragment.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.transletescroll.HideScrollListener;
import com.evnelia.pictures.Utils.transletescroll.ViewScrollListener;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.adapter.ArtOrganAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class PopularInstitutionsFragment extends BaseFragment implements View.OnClickListener, HideScrollListener, XRecyclerView.LoadingListener, OnRefreshListener {

    @BindView(R.id.popular_search)
    LinearLayout popular_search;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;

    MyRefreshLottieHeader mRefreshLottieHeader;
    /**
     * Backing list shared by reference with organAdapter; it is only cleared or appended to and
     * never reassigned, so the adapter always renders this same object.
     */
    List<PoplarOriganizeBean> list = new ArrayList<>();
    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    private String searchContent;
    ArtOrganAdapter organAdapter;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    FindDataController controller;
    /**
     * Next page to request, starting at 1; it becomes -1 once the server reports the last page,
     * and search, refresh and resume set it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Counts requests sent; each request keeps its own number, so a response can tell whether a
     * newer request has started since.
     */
    private int requestSeq;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_popular_institutions;
    }


    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        // The animated header goes on main_refresh, and the XRecyclerView's own pull refresh is
        // switched off below, so pulls are handled by SmartRefreshLayout while the XRecyclerView
        // keeps load-more.
        setHeader(mRefreshLottieHeader = new MyRefreshLottieHeader(getContext()));
        mLRecyclerView.addItemDecoration(new SpacesItemDecoration(11));
        mLRecyclerView.setLoadingMoreProgressStyle(25);
        mLRecyclerView.setLoadingListener(this);
        mLRecyclerView.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);

        organAdapter = new ArtOrganAdapter(getContext(), list);

        mLRecyclerView.setAdapter(organAdapter);
        mLRecyclerView.setNestedScrollingEnabled(false);
        // Change animations are disabled only when the animator is a SimpleItemAnimator; any other
        // animator is left as it is.
        RecyclerView.ItemAnimator itemAnimator = mLRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Scroll events come back to this fragment through HideScrollListener, and its callbacks
        // forward them to the parent FindFragment.
        mLRecyclerView.addOnScrollListener(new ViewScrollListener(PopularInstitutionsFragment.this));

        organAdapter.setOnItemClickListener(new ArtOrganAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), OriganizeHomeActivity.class);
                // position indexes the same list the adapter renders, so the id comes from the
                // tapped row.
                intent.putExtra("organizeId", list.get(position).getOrganizationId());
                startActivity(intent);
            }
        });
        et_searchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

                // Each text change schedules its own reload 250 ms later and earlier ones are not
                // cancelled; typing "ab" fires two requests, and requestSeq lets only the second
                // one's result reach the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchContent = String.valueOf(charSequence);
                        pageNum = 1;
                        getPoplarData();
                    }
                }, 250);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void getPoplarData() {
        if (controller == null) {
            controller = new FindDataController();
        }
        // Both values are captured now because pageNum and requestSeq can change before the
        // response arrives, for example when a search resets pageNum to 1 while page 3 is loading.
        final int seq = ++requestSeq;
        final int requestedPage = pageNum;
        controller.GetOriganizeData(new BaseController.UpdateViewCommonCallback<OriganizePageBean>() {
            @Override
            public void onSuccess(OriganizePageBean organizeBeans) {
                super.onSuccess(organizeBeans);
                try {
                    // The indicators are stopped before the staleness check, so even an outdated
                    // response ends the current loading spinner.
                    mLRecyclerView.loadMoreComplete();
                    main_refresh.finishRefresh();
                    // Only the latest request is applied. The page it asked for decides the
                    // result: page 1 replaces the list and later pages append to it.
                    if (seq != requestSeq) {
                        return;
                    }
                    if (requestedPage == 1) {
                        list.clear();
                    }
                    // On the last page load-more is switched off, so onLoadMore is not triggered
                    // again until a later response turns it back on.
                    if (organizeBeans.isLastPage()) {
                        //to the last page
                        pageNum = -1;
                        mLRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        // Advancing from requestedPage rather than pageNum keeps paging in step
                        // with what was shown: after page 2 arrives, the next load asks for page
                        // 3.
                        pageNum = requestedPage + 1;
                        mLRecyclerView.setLoadingMoreEnabled(true);
                    }
                    list.addAll(organizeBeans.getList());
                    organAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Any exception while applying the response is logged and swallowed, so a
                    // failure after list.clear() leaves the list empty until the next load.
                    Log.i("错误异常", e.toString());
                }
            }

            // Errors only stop the indicators; pageNum and the list stay as they were, so the next
            // load asks for the same page again.
            @Override
            public void onError(IException e) {
                super.onError(e);
                mLRecyclerView.loadMoreComplete();
                main_refresh.finishRefresh();
            }
        }, searchContent, pageNum, pageSize);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Part of XRecyclerView's LoadingListener; pull refresh is disabled on that view during setup,
     * so pulls reload through onRefresh(RefreshLayout) instead.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getPoplarData();
    }

    /**
     * Uses pageNum as the last successful response left it, which is the page after the last one
     * shown.
     */
    @Override
    public void onLoadMore() {
        getPoplarData();
    }

    /**
     * Any refresh in progress is finished before the header is swapped, so the old header is not
     * left mid-refresh.
     */
    private void setHeader(RefreshHeader header) {
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    public void ReturnTop() {
        mLRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull, and finishRefresh runs only when that request
        // answers, so the header stays visible for at least that long.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getPoplarData();
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume empties the list and reloads page 1, so pages loaded beyond the first are
        // dropped when the fragment comes back.
        list.clear();
        organAdapter.notifyDataSetChanged();
        // the list was emptied, so reload from the first page
        pageNum = 1;
        getPoplarData();
    }

    /**
     * The parent must be a FindFragment or the cast throws ClassCastException; the value 3 is
     * passed to the parent as given.
     */
    @Override
    public void hideFabView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(3);
    }

    @Override
    public void hideScrollView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(3);
    }

    @Override
    public void showScrollView() {
        ((FindFragment) getParentFragment()).changeShowFabBUtton(3);
    }

    @Override
    public void closeSlidingConflict() {
        // Refresh is allowed only while the first child's top is at or below the list's top edge;
        // an empty or absent list counts as 0 and keeps it enabled, while a first child at top -40
        // disables it.
        int topRowVerticalPosition = (mLRecyclerView == null || mLRecyclerView.getChildCount() == 0) ? 0 : mLRecyclerView.getChildAt(0).getTop();
        main_refresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
