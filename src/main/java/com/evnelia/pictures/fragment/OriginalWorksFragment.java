/*
 * Shows a two-column staggered grid of works loaded page by page through FindDataController,
 * filtered by the text typed in the search field and by the sort, type, theme and format held in a
 * SearchDataBean. Pull-to-refresh, text changes and new filters all reset pageNum to 1 and call
 * getData, and the load-more footer calls getData with whatever page the last response left in
 * pageNum. Tapping a work opens a detail screen; the artworks detail screen can send back a new
 * collect count and collect status, and these are written into the matching rows. Scroll callbacks
 * tell the parent FindFragment to hide or show its button, and the search button is handed to the
 * parent through SearchListener, so the parent must be a FindFragment that also implements that
 * interface.
 */
package com.evnelia.pictures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecore;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.transletescroll.HideScrollListener;
import com.evnelia.pictures.Utils.transletescroll.ViewScrollListener;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.adapter.OriginallistkAdapter;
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

public class OriginalWorksFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener, HideScrollListener {
    @BindView(R.id.original_search)
    LinearLayout original_search;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;
    @BindView(R.id.et_searchContent)
    EditText et_searchContent;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Created in initView around the same list object held in originallistModels, so changes to
     * that list show up after a notify call.
     */
    OriginallistkAdapter adapter;
    MyRefreshLottieHeader mRefreshLottieHeader;
    private List<OriginallistModel> originallistModels = new ArrayList<>();

    /**
     * Next page to request: 1 after any reset, advanced by each successful response, and -1 once
     * the last page has loaded.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int type = 0;
    FindDataController controller;
    /**
     * Stays null until the first text change, so the first requests carry no search text.
     */
    private String searchContent;
    public static final int UPDATE_ORIGINAL = 2;
    /**
     * Filters sent with every request; SearchData replaces it.
     */
    SearchDataBean dataBean = new SearchDataBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the parent, so a parent that does not implement SearchListener makes this throw
        // ClassCastException while the fragment is being created.
        myListener = (SearchListener) getParentFragment();
    }

    @Override
    protected void initView(View view) {
        btn_search.setOnClickListener(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        mLRecyclerView.setLayoutManager(layoutManager);
        mLRecyclerView.setLoadingMoreProgressStyle(25);
        mLRecyclerView.addItemDecoration(new SpaceItemDecore(11, 2));
        adapter = new OriginallistkAdapter(getContext(), originallistModels, type);
        mLRecyclerView.setAdapter(adapter);
        // The list's own pull-refresh is off because the surrounding SmartRefreshLayout handles
        // pull-to-refresh, which keeps the two from competing for the same gesture.
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator animator = mLRecyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time
        // notifyDataSetChanged rebinds them.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mLRecyclerView.addOnScrollListener(new ViewScrollListener(this));
        // First load: pageNum is still 1 here, so this fetches page 1 before the load-more
        // listener is attached.
        getData();
        mLRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new OriginallistkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OriginallistModel models = originallistModels.get(position);
                // A status equal to the literal below opens FamousDetailActivity with no result
                // expected; any other status, and also a null or empty one, opens
                // ArtworksDetailActivity for a result so that collect changes can come back
                // through onActivityResult.
                if (!TextUtils.isEmpty(models.getStatus())) {
                    if (models.getStatus().equals("世界名画"))
                    {
                        Intent intent = new Intent(getContext(), FamousDetailActivity.class);
                        intent.putExtra("workId", String.valueOf(originallistModels.get(position).getId()));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getContext(), ArtworksDetailActivity.class);
                        intent.putExtra("workId", String.valueOf(originallistModels.get(position).getId()));
                        startActivityForResult(intent, UPDATE_ORIGINAL);
                    }
                }else {
                    Intent intent = new Intent(getContext(), ArtworksDetailActivity.class);
                    intent.putExtra("workId", String.valueOf(originallistModels.get(position).getId()));
                    startActivityForResult(intent, UPDATE_ORIGINAL);
                }
            }
        });
        main_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The 2 s delay keeps the refresh header showing; the header is closed when
                // getData's callback calls finishRefresh.
                refreshlayout.getLayout().postDelayed(new Runnable() {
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
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Each text change posts its own fetch 250 ms later with that change's text, and
                // earlier posts are not cancelled, so typing three characters runs three page-1
                // requests in turn.
                new Handler().postDelayed(new Runnable() {
                    @Override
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

    private void setHeader(RefreshHeader header) {
        // Finishes any refresh in progress before the header is swapped.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    public void ReturnTop() {
        mLRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Creates the controller on first use, then requests the current pageNum with the search text,
     * the four filter values and an empty final argument.
     */
    private void getData() {
        if (controller == null) {
            controller = new FindDataController();
        }
        // Keeps the page this request asked for, so the callback judges the response by that page
        // even if a refresh or a search has reset pageNum in the meantime.
        final int requestPage = pageNum;
        controller.GetOriginalWorkData(new BaseController.UpdateViewCommonCallback<OriginalPageBean>() {
            @Override
            public void onSuccess(OriginalPageBean result) {
                super.onSuccess(result);
                try {
                    // Both indicators are stopped on every response, because it could have been
                    // started by either pull-to-refresh or load-more.
                    main_refresh.finishRefresh();
                    mLRecyclerView.loadMoreComplete();
                    // A page-1 response replaces the list, and any later page is appended to it.
                    if (requestPage == 1) {
                        originallistModels.clear();
                    }
                    // Example with 3 pages: loading page 2 sets pageNum to 3 and keeps load-more
                    // on. The response for page 3 then sets -1 and turns load-more off.
                    if (requestPage < result.getPages()) {
                        pageNum = requestPage + 1;
                        mLRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        mLRecyclerView.setLoadingMoreEnabled(false);
                    }
                    originallistModels.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                }catch (Exception e)
                {
                    Log.i("异常",e.toString());
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                mLRecyclerView.loadMoreComplete();
                // The list is left as it was, so pages already loaded stay visible and the toast
                // shows the exception's message.
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The empty view is shown only while the list holds no items once the request has
                // ended.
                if (originallistModels.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else ll_empty.setVisibility(View.VISIBLE);
            }
        }, pageNum, pageSize, searchContent, dataBean.getSort(), dataBean.getTypeId(), dataBean.getThemeId(), dataBean.getFormat(), "");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_original_works;
    }

    /**
     * Empty because pull-refresh on the XRecyclerView is turned off; refreshing goes through
     * main_refresh instead.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Uses the pageNum set by the last response; load-more is turned off once pageNum becomes
        // -1.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // The search button takes no action here beyond telling the parent fragment.
                myListener.searchContent();
                break;
        }
    }

    /**
     * Set from the parent fragment in onCreate.
     */
    private SearchListener myListener;

    public interface SearchListener {
        void searchContent();
    }

    /**
     * Replaces all four filters and reloads from page 1, keeping the current search text.
     */
    public void SearchData(SearchDataBean searchDataBean) {
        dataBean = searchDataBean;
        pageNum = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; only ArtworksDetailActivity is started for a result, so
        // only it can reach the case below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UPDATE_ORIGINAL:
                String count = data.getStringExtra("collectCount");
                // Defaults to 0 when the extra is missing, which then matches only items whose id
                // is 0.
                long workId = data.getLongExtra("workId", 0);
                String zan = data.getStringExtra("collectStatus");
                // a follows the loop's position so the same entry can be changed with get(a);
                // every entry with a matching id is updated, not only the first.
                int a = 0;
                for (OriginallistModel models : originallistModels) {
                    if (workId == models.getId()) {
                        originallistModels.get(a).setCollectionCount(count);
                        originallistModels.get(a).setCollect(zan);
                    }
                    a++;
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideFabView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(0);
    }

    @Override
    public void hideScrollView() {
        ((FindFragment) getParentFragment()).changeFabBUtton(0);
    }

    @Override
    public void showScrollView() {
        ((FindFragment) getParentFragment()).changeShowFabBUtton(0);
    }

    // Pull-to-refresh is only enabled while the list is scrolled to its top.
    @Override
    public void closeSlidingConflict() {
        // Worked example: after the user scrolls down, the first visible child's top is something
        // like -40, which turns refresh off; an empty or missing list gives 0, which leaves
        // refresh on.
        int topRowVerticalPosition = (mLRecyclerView == null || mLRecyclerView.getChildCount() == 0) ? 0 : mLRecyclerView.getChildAt(0).getTop();
        main_refresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
