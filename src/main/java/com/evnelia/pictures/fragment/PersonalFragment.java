/*
 * Shows the user's works in a two-column staggered grid, loaded page by page through
 * MineController, with pull-to-refresh restarting at page 1 and the load-more footer fetching the
 * next page. Tapping a work opens its image in a ShowImageDialog. Choosing a work writes that bean
 * and a status of 1 into static fields of CollectWorksActivity, which is how the selection is
 * shared with the host. When the fragment is hidden or shown while that static status is 2, the
 * adapter's selection is cleared.
 */
package com.evnelia.pictures.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecore;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.widget.ShowImageDialog;
import com.evnelia.pictures.activity.CollectWorksActivity;
import com.evnelia.pictures.adapter.BackPictureAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.DetailHotBean;
import com.evnelia.pictures.bean.HotPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class PersonalFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnRefreshListener {
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    MyRefreshLottieHeader mRefreshLottieHeader;
    @BindView(R.id.rc_list)
    XRecyclerView rc_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    MineController mineController;
    private List<DetailHotBean> detailHotBeans = new ArrayList<>();
    /**
     * Next page to request: 1 after a refresh, advanced by each successful response, and -1 once
     * the last page has loaded.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int dispalycode = 0;
    BackPictureAdapter adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A status of 2 clears the chosen item by passing -1 to the adapter; initView must already
        // have created the adapter.
        if (CollectWorksActivity.status == 2)
            adapter.chooseStates(-1);
    }

    @Override
    protected void initView(View view) {
        // Reads the host activity's intent extra, which defaults to 0 when absent.
        dispalycode = getActivity().getIntent().getIntExtra("dispaly_code", 0);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rc_list.setLayoutManager(layoutManager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        // Fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        rc_list.setHasFixedSize(true);
        rc_list.setNestedScrollingEnabled(false);
        rc_list.addItemDecoration(new SpaceItemDecore(11, 2));
        rc_list.setLoadingMoreEnabled(true);
        rc_list.setLoadingListener(this);
        rc_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        // Passes the static status as it is at creation time; an int is copied, so later changes
        // to the static field do not reach the adapter through this argument.
        adapter = new BackPictureAdapter(getContext(), detailHotBeans, CollectWorksActivity.status);
        rc_list.setAdapter(adapter);
        getPersonData();
        adapter.setOnItemClickListener(new BackPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new ShowImageDialog(getContext(), detailHotBeans.get(position).getAppreciateArtUrl()).show();
            }

            @Override
            public void chooseClick(int position) {
                adapter.chooseStates(position);
                // Publishes the chosen bean and status 1 through CollectWorksActivity's static
                // fields so that activity can read the selection.
                CollectWorksActivity.commit = detailHotBeans.get(position);
                CollectWorksActivity.status = 1;
            }
        });
    }

    private void getPersonData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.PersonArtsData(new BaseController.UpdateViewCommonCallback<HotPageBean>() {
            @Override
            public void onSuccess(HotPageBean result) {
                super.onSuccess(result);
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                // Here the clear is decided by the page number the server reports, while the
                // paging step below uses the local pageNum field.
                if (result.getPageNum() == 1) {
                    detailHotBeans.clear();
                }
                // Once the last page has loaded, pageNum becomes -1 and load-more turns off.
                if (pageNum < result.getPages()) {
                    pageNum++;
                    rc_list.setLoadingMoreEnabled(true);
                } else {
                    pageNum = -1;
                    rc_list.setLoadingMoreEnabled(false);
                }
                detailHotBeans.addAll(result.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                // Shows a fixed message instead of the exception's text, and leaves the loaded
                // items in place.
                Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The empty view follows the list's size once the request has ended.
                if (detailHotBeans.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else ll_empty.setVisibility(View.GONE);
            }
        }, pageNum, pageSize);
    }

    private void setHeader(RefreshHeader header) {
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        getPersonData();
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // After a 2 s delay, resets to page 1 and reloads, and the response closes the refresh
        // header.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getPersonData();
            }
        }, 2000);
    }
}
