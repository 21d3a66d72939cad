/*
 * Shows the user's collected works as a two-column staggered grid that loads page by page. getData
 * asks MineController for page pageNum of size pageSize. Its callback stops both spinners,
 * replaces or appends items in detailHotBeans, advances pageNum, switches load-more on or off, and
 * then shows or hides the empty layout. Pull-down comes from SmartRefreshLayout and load-more from
 * XRecyclerView, so two listener interfaces feed the same getData. Item taps open an image dialog,
 * while choose taps write the picked item and a status into static fields of CollectWorksActivity,
 * which onHiddenChanged also reads.
 */
package com.evnelia.pictures.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecore;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.widget.ShowImageDialog;
import com.evnelia.pictures.activity.CollectWorksActivity;
import com.evnelia.pictures.adapter.CollectWorkAdapter;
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

public class CollectWorkFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnRefreshListener {

    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.rc_list)
    XRecyclerView rc_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    CollectWorkAdapter adapter;
    /**
     * Passed to the adapter when it is created and only changed in place, never reassigned, so
     * clear, addAll and notifyDataSetChanged keep the adapter in step.
     */
    private List<DetailHotBean> detailHotBeans = new ArrayList<>();
    /**
     * Next page to request, starting at 1; getData sets it to -1 once the last page has arrived.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    MineController mineController;
    MyRefreshLottieHeader mRefreshLottieHeader;
    /**
     * Static, so the value read in initView is shared by every instance of this fragment.
     */
    private static int dispalycode;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_collect_work;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // While the activity's status is 1, each show or hide calls chooseStates with -1, a
        // position that no item has.
        if (CollectWorksActivity.status == 1) {
            adapter.chooseStates(-1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        // Read from the host activity's intent; 0 when the extra is absent.
        dispalycode = getActivity().getIntent().getIntExtra("dispaly_code", 0);
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        rc_list.setLayoutManager(layoutManager1);
        // The header is installed before the listeners and the first load, and setHeader ends any
        // running refresh first.
        setHeader(mRefreshLottieHeader = new MyRefreshLottieHeader(getContext()));
        rc_list.setHasFixedSize(true);
        rc_list.setNestedScrollingEnabled(false);
        rc_list.addItemDecoration(new SpaceItemDecore(11, 2));
        rc_list.setLoadingMoreEnabled(true);
        rc_list.setLoadingListener(this);
        // Only SmartRefreshLayout handles pull-down, and XRecyclerView is left with load-more.
        rc_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        // The adapter receives the static status once, at creation.
        adapter = new CollectWorkAdapter(getContext(), detailHotBeans,CollectWorksActivity.status);
        rc_list.setAdapter(adapter);
        getData();
        adapter.setOnItemClickListener(new CollectWorkAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes detailHotBeans directly, so the URL comes from the item
                    // as it is held at tap time.
                    ShowImageDialog showImageDialog = new ShowImageDialog(getContext(), detailHotBeans.get(position).getAppreciateArtUrl());
                    showImageDialog.show();
                }

                @Override
                public void chooseClick(int position) {
                    adapter.chooseStates(position);
                    // Hands the picked item to the activity through its static fields. Status 2
                    // marks that a choice exists, so onHiddenChanged stops resetting the
                    // selection.
                    CollectWorksActivity.commit = detailHotBeans.get(position);
                    CollectWorksActivity.status = 2;
                    }
            });
    }

    private void getData() {
        // The controller is created on the first request and reused after that.
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.CollectData(new BaseController.UpdateViewCommonCallback<HotPageBean>(){
            @Override
            public void onSuccess(HotPageBean beans) {
                super.onSuccess(beans);
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                // Clearing uses the page number echoed in the response rather than pageNum, so any
                // first-page reply replaces the list.
                if (beans.getPageNum() == 1) {
                    detailHotBeans.clear();
                }
                // pageNum holds the next page to ask for. With pages = 3, the page-2 response
                // moves it to 3 and load-more stays on. The page-3 response then fails 3 < 3, so
                // pageNum becomes -1 and load-more is turned off.
                if (pageNum < beans.getPages()) {
                    pageNum++;
                    rc_list.setLoadingMoreEnabled(true);
                } else {
                    pageNum = -1;
                    rc_list.setLoadingMoreEnabled(false);
                }
                detailHotBeans.addAll(beans.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();

                    // The empty layout is visible only while no item is held.
                    if(detailHotBeans.size()  == 0){
                        ll_empty.setVisibility(View.VISIBLE);
                    }else{
                        ll_empty.setVisibility(View.GONE);
                    }

            }
        }, pageNum, pageSize);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload starts 2000 ms after the pull, and the header stays on screen until the
        // callback calls finishRefresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getData();
            }
        },2000);
    }
    private void setHeader(RefreshHeader header) {
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }
}
