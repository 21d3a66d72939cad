/*
 * Every load goes through getData, which reads the shared pageNum and searchContent and writes the
 * reply into masterlist. initView builds the list, loads the first page and only then attaches the
 * load-more and refresh listeners. Typing, pull-to-refresh and load-more all funnel into getData:
 * the first two reset pageNum to 1, and load-more sends whatever page the last success stored. The
 * scroll callbacks at the end leave the list data alone; they only toggle the parent's button for
 * this tab and enable or disable pull-to-refresh.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.transletescroll.HideScrollListener;
import com.evnelia.pictures.Utils.transletescroll.ViewScrollListener;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.adapter.MasterlistkAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.MasterPageBean;
import com.evnelia.pictures.bean.MasterlistModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * "艺术名家" tab of FindFragment: a paged list of artists, searchable by name, 10 per page.
 * Pull-to-refresh comes from SmartRefreshLayout and load-more from XRecyclerView. A row opens the
 * artist's home page. The parent fragment must be a FindFragment.
 */
public class ArtMastersFragment extends BaseFragment implements XRecyclerView.LoadingListener, HideScrollListener, OnRefreshListener {
    /**
     * Bound by ArtMastersFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;
    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Built in initView and installed through setHeader.
     */
    MyRefreshLottieHeader mRefreshLottieHeader;
    /**
     * The adapter reads this list directly; pages are appended to it and page 1 replaces it.
     */
    private List<MasterlistModel> masterlist = new ArrayList<>();
    MasterlistkAdapter adapter;
    /**
     * Created on the first getData call and reused for every later request.
     */
    FindDataController controller;
    /**
     * The next page to request; -1 once a page came back short of pageSize.
     */
    private int pageNum = 1;
    /**
     * Also the last-page threshold: with 10, a reply of 7 rows ends paging.
     */
    private int pageSize = 10;
    /**
     * Null until the first text change; it is passed to the request exactly as typed, an empty
     * string included.
     */
    private String searchContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_art_masters;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mLRecyclerView.setLayoutManager(manager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        mLRecyclerView.addItemDecoration(new SpacesItemDecoration(11));
        mLRecyclerView.setLoadingMoreProgressStyle(25);
        // Only SmartRefreshLayout handles pulling down.
        mLRecyclerView.setPullRefreshEnabled(false);
        adapter = new MasterlistkAdapter(getContext(), masterlist);
        mLRecyclerView.setAdapter(adapter);
        mLRecyclerView.setNestedScrollingEnabled(false);
        // Passes this fragment as the HideScrollListener, so scroll events reach hideFabView,
        // hideScrollView, showScrollView and closeSlidingConflict below.
        mLRecyclerView.addOnScrollListener(new ViewScrollListener(this));
        RecyclerView.ItemAnimator animator = mLRecyclerView.getItemAnimator();
        // Turns off change animations, so rows updated in place are redrawn without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // The first page loads before the load-more listener is attached.
        getData();
        mLRecyclerView.setLoadingListener(this);
        mRefresh.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new MasterlistkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes masterlist directly, and the row's author id travels as
                // extra "uid".
                startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid", masterlist.get(position).getAuthorId()));
            }

            @Override
            public void attentionOnclick(int position) {
                // The adapter follows the artist itself and never calls this.
            }
        });

        //输入框监听: searches 250 ms after each change, from page 1.
        et_searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Earlier posts are never removed, so typing three characters quickly sends three
                // requests, each 250 ms after its own keystroke.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchContent = String.valueOf(s);
                        // Page 1 makes onSuccess clear the list instead of appending the new
                        // results to the old search.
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

    /**
     * MasterPageBean carries no page count, so a page shorter than pageSize is taken as the last
     * one and turns load-more off.
     */
    private void getData() {
        if (controller == null) {
            controller = new FindDataController();
        }
        // The page asked for is fixed here, so the reply is judged by that page even if pageNum
        // changes before it arrives, for example when a search resets it to 1.
        final int requestPage = pageNum;
        controller.GetArtistListData(new BaseController.UpdateViewCommonCallback<MasterPageBean>() {
            @Override
            public void onSuccess(MasterPageBean result) {
                super.onSuccess(result);
                try {
                    // Both spinners are stopped on every reply, whichever of the two started the
                    // request.
                    mLRecyclerView.loadMoreComplete();
                    mRefresh.finishRefresh();
                    if (requestPage == 1) {
                        masterlist.clear();
                    }
                    List<MasterlistModel> page = result.getList();
                    // Example with pageSize 10: page 3 returning 10 rows sets pageNum to 4 and
                    // keeps load-more on; returning 4 rows, or a null list, sets -1 and turns it
                    // off.
                    if (page != null && page.size() >= pageSize) {
                        pageNum = requestPage + 1;
                        mLRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        // Search and refresh both set pageNum back to 1 before their own request.
                        pageNum = -1;
                        mLRecyclerView.setLoadingMoreEnabled(false);
                    }
                    if (page != null) {
                        masterlist.addAll(page);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.i("异常", e.toString());
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                mLRecyclerView.loadMoreComplete();
                mRefresh.finishRefresh();
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The empty view follows the list size after every request.
                if (masterlist.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, pageNum, pageSize, searchContent);
    }

    /**
     * A refresh still running is finished before the header is replaced.
     */
    private void setHeader(RefreshHeader header) {
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
        mRefresh.setRefreshHeader(header);
    }

    /**
     * Only scrolls back to the first row; nothing is reloaded.
     */
    public void ReturnTop() {
        mLRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * XRecyclerView's own pull-to-refresh is off; refreshing goes through the RefreshLayout
     * overload.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Requests the page stored by the last successful reply.
        getData();
    }

    /**
     * Waits 2000 ms, then reloads from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh spinner keeps turning through the delay until onSuccess or onError finishes
        // it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getData();
            }
        }, 2000);
    }

    /**
     * The cast throws if the parent is not a FindFragment, or if there is no parent at all.
     */
    @Override
    public void hideFabView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(FindFragment.FAMOUSART_TAB);
    }

    @Override
    public void hideScrollView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(FindFragment.FAMOUSART_TAB);
    }

    @Override
    public void showScrollView() {
        ((FindFragment) getParentFragment()).changeShowFabBUtton(FindFragment.FAMOUSART_TAB);
    }

    /**
     * Pull-to-refresh is allowed only while the list is scrolled to the top.
     */
    @Override
    public void closeSlidingConflict() {
        // getChildAt(0) is the topmost row that is laid out, whichever item it shows. A top of -12
        // disables refreshing, and 0 enables it. An empty list counts as 0.
        int top = (mLRecyclerView == null || mLRecyclerView.getChildCount() == 0) ? 0 : mLRecyclerView.getChildAt(0).getTop();
        mRefresh.setEnabled(top >= 0);
    }
}
