/*
 * Lists original works in a two-column staggered grid, loading them page by page from
 * FindDataController with the current search text and the filters held in a SearchDataBean.
 * Requests start from initView, from SearchData when new filters are passed in, from typing in the
 * search box after a 250 ms pause, from a pull on the SmartRefreshLayout after 2000 ms, and from
 * load-more at the end of the list. Each successful response clears the list for page 1, appends
 * the page, and moves pageNum forward, or sets it to -1 once the last page has arrived. The parent
 * fragment must implement FamousSearchListener and be a FindFragment, which the list asks to hide
 * or show its floating button while scrolling.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecore;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.transletescroll.HideScrollListener;
import com.evnelia.pictures.Utils.transletescroll.ViewScrollListener;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.adapter.FamouslistkAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.OriginalPageBean;
import com.evnelia.pictures.bean.OriginallistModel;
import com.evnelia.pictures.bean.SearchDataBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class FamousListFragment extends BaseFragment implements XRecyclerView.LoadingListener ,
        HideScrollListener,View.OnClickListener, OnRefreshListener {
    /**
     * Shared by the adapter and the item-click handler; replaced on page 1 and appended to on
     * later pages.
     */
    private List<OriginallistModel> famouslistModels=new ArrayList<>();
    FamouslistkAdapter adapters;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;
    private int pageSize = 10;
    /**
     * Page the next request asks for; onSuccess moves it forward, so load-more only has to call
     * getData.
     */
    private int pageNum = 1;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    FindDataController controller;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    @BindView(R.id.famous_search)
    LinearLayout famous_search;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    MyRefreshLottieHeader mRefreshLottieHeader;

    private FamousSearchListener myListener;

    /**
     * Null until the search box is first edited, so the first loads are sent with no search text.
     */
    private String searchContent;

    /**
     * searchRunnable holds the single pending search posted here, so each new keystroke can cancel
     * it before it runs.
     */
    private final Handler searchHandler = new Handler();

    private Runnable searchRunnable;

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_search:
                // Relies on onCreate having found a parent fragment; without one, myListener is
                // null.
                myListener.searchContent();


                break;
            default:
                break;
        }

    }
    @Override
    protected void initView(View view) {
        btn_search.setOnClickListener(this);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        mLRecyclerView.setLayoutManager(gridLayoutManager);
        mLRecyclerView.setLoadingMoreProgressStyle(25);
        mLRecyclerView.addItemDecoration(new SpaceItemDecore(11,2));
        // Pull-to-refresh on the list itself is off; pulls are handled by the surrounding
        // SmartRefreshLayout.
        mLRecyclerView.setPullRefreshEnabled(false);
          adapters = new FamouslistkAdapter(getContext(),famouslistModels,1);
        mLRecyclerView.setAdapter(adapters);
        mLRecyclerView.setNestedScrollingEnabled(false);
        mLRecyclerView.addOnScrollListener(new ViewScrollListener(this));
        // With change animations off, notifyDataSetChanged redraws items without the default
        // cross-fade.
        RecyclerView.ItemAnimator animator = mLRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // The first page loads as soon as the views are set up, using the default filters and no
        // search text.
        getData();
        mLRecyclerView.setLoadingListener(this);
        adapters.setOnItemClickListener(new FamouslistkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OriginallistModel model = famouslistModels.get(position);
                Intent intent = new Intent(getContext(), FamousDetailActivity.class);
                intent.putExtra("workId",String.valueOf(model.getId()));
                startActivity(intent);
            }
        });
        // Two refresh listeners are registered one after the other; both wait 2000 ms, then reset
        // to page 1 and reload, so whichever one is in effect behaves the same.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum=1;
                        getData();
                    }
                },2000);
            }
        });
        //输入框监听
        et_searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //延时搜索
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The text is read when the runnable runs, and paging restarts at 1, so
                        // the results replace the list.
                        searchContent = String.valueOf(s);
                        pageNum=1;
                        getData();
                    }
                };
                // Each change cancels the pending search and queues a new one, so a search runs
                // only after 250 ms without edits; typing "abc" quickly sends a single request for
                // "abc".
                searchHandler.postDelayed(searchRunnable, 250);



            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void getData() {
        if (controller == null) {
            controller = new FindDataController();
        }
        controller.GetOriginalWorkData(new BaseController.UpdateViewCommonCallback<OriginalPageBean>() {

            @Override
            public void onSuccess(OriginalPageBean Result) {
                super.onSuccess(Result);
                try {
                    mLRecyclerView.loadMoreComplete();
                    mRefresh.finishRefresh();
                    // Checked before pageNum is moved, so only the response to a page-1 request
                    // clears the list.
                    if (pageNum==1){
                        famouslistModels.clear();

                    }
                    // Example with 3 pages: after page 1 pageNum becomes 2, after page 2 it
                    // becomes 3, and after page 3 it becomes -1, which switches load-more off
                    // until something resets it to 1.
                    if (pageNum < Result.getPages()) {
                        pageNum++;
                        mLRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        mLRecyclerView.setLoadingMoreEnabled(false);
                    }
                    famouslistModels.addAll(Result.getList());
                    adapters.notifyDataSetChanged();
                    // 数据加载完成

                } catch (Exception e) {
                    Log.i("异常",e.toString());
                }

            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                mLRecyclerView.loadMoreComplete();
                mRefresh.finishRefresh();
                // pageNum is unchanged on error, so the next load-more asks for the same page
                // again.
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Shows the empty view whenever the list holds nothing, e.g. after a page-1 search
                // with no results.
                if (famouslistModels.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {

                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, pageNum, pageSize, searchContent, dataBean.getSort(), dataBean.getTypeId(), dataBean.getThemeId(), dataBean.getFormat(), "1");
    }
    /**
     * Any refresh in progress is finished before the header is swapped.
     */
    private void setHeader(RefreshHeader header) {
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
        mRefresh.setRefreshHeader(header);
    }
    /**
     * Non-null from construction, so getData can read its getters before SearchData is ever
     * called.
     */
    SearchDataBean dataBean = new SearchDataBean();
    /**
     * New filters restart paging at page 1, so the reply replaces the current list; the search
     * text set by typing is kept.
     */
    public void SearchData(SearchDataBean dataBeans) {
        dataBean = dataBeans;
        this.pageNum = 1;
        getData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_famous_list;
    }

    @Override
    public void onLoadMore() {
        // The last success has already moved pageNum forward, so this fetches the next page; at
        // -1, load-more has been switched off.
        getData();
    }

    /**
     * Refreshes for this screen run through onRefresh(RefreshLayout); pull-refresh on the
     * XRecyclerView is turned off in initView.
     */
    @Override
    public void onRefresh() {

    }

    public void ReturnTop() {
        mLRecyclerView.smoothScrollToPosition(0);
    }

    public static final int UPDATE_ORIGINAL = 2;


    public interface FamousSearchListener {
        void  searchContent( );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getParentFragment() is null when the fragment is not nested, which leaves myListener
        // null; a parent that does not implement FamousSearchListener makes this cast throw.
        myListener = (FamousSearchListener) getParentFragment();

    }




    /**
     * Same 2000 ms delayed reset to page 1 as the listener set inline in initView.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum=1;
                getData();
            }
        },2000);
    }

    /**
     * hideFabView and hideScrollView both pass 1 to the parent's changeFabBUtton; the parent must
     * be a FindFragment, or the cast throws.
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
        // Takes the top of the first attached child, or 0 for an empty list; refresh is enabled
        // only when that top is not above the list's top edge, so -40 after scrolling turns
        // refresh off and 0 turns it on.
        int topRowVerticalPosition = (mLRecyclerView == null || mLRecyclerView.getChildCount() == 0) ? 0 : mLRecyclerView.getChildAt(0).getTop();
        mRefresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
