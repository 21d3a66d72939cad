/*
 * Shows an integral total and a paged list of integral records, with pull-to-refresh and
 * load-more. initData wires up the list and the SmartRefreshLayout, then requests the total and
 * the first page through one MineController created on first use. pageNum holds the next page to
 * request, or -1 once the last page has arrived. getTotallist captures that number, so a reply
 * whose page no longer matches is ignored. Both refresh paths reset pageNum to 1, so the next
 * accepted reply clears the list before adding rows, and the empty view is updated after each list
 * request ends.
 */
package com.evnelia.pictures.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;
import com.evnelia.pictures.adapter.IntegrallistAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.IntegralPageBean;
import com.evnelia.pictures.bean.IntegrallistBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class IntegralTotalActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, OnRefreshListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.lv_data)
    XRecyclerView lv_data;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    MyRefreshLottieHeader mRefreshLottieHeader;
    MineController mineController;
    IntegrallistAdapter adapter;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Shared with the adapter, so changing it and then calling notifyDataSetChanged updates the
     * rows.
     */
    private List<IntegrallistBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; set to -1 once the reply's page count is reached.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_integral_total;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setNativeLightStatusBar(this, false);//深色模式
        StatusBarUtil2.setRootViewFitsSystemWindows(this, false);
    }

    @Override
    protected void initData() {
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_data.setLayoutManager(linearLayoutManager);
        lv_data.setLoadingListener(this);
        // XRecyclerView's own pull refresh is turned off, so pull-down is handled by main_refresh
        // and the list keeps only load-more.
        lv_data.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        mRefreshLottieHeader = new MyRefreshLottieHeader(this);
        setHeader(mRefreshLottieHeader);
        adapter = new IntegrallistAdapter(this, list);
        lv_data.setAdapter(adapter);
        getTotalData();
        getTotallist();
    }

    private void getTotallist() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // Captured so the callback can compare the page it asked for with pageNum at reply time.
        final int requestPage = pageNum;
        mineController.GetIntegrallist(new BaseController.UpdateViewCommonCallback<IntegralPageBean>() {
            @Override
            public void onSuccess(IntegralPageBean integralPageBean) {
                super.onSuccess(integralPageBean);
                // A reply to a page that is no longer the next one wanted is dropped.
                if (requestPage != pageNum) {
                    return;
                }
                try {
                    // Both indicators are stopped on any accepted reply, since the request may
                    // have come from either a refresh or a load-more.
                    main_refresh.finishRefresh();
                    lv_data.loadMoreComplete();
                    if (pageNum == 1) {
                        list.clear();
                    }
                    // Example with getPages() = 3: loading pages 1 and 2 leaves pageNum at 3 with
                    // load-more still on. The request for page 3 then sets pageNum to -1 and turns
                    // load-more off.
                    if (pageNum < integralPageBean.getPages()) {
                        pageNum++;
                        lv_data.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        lv_data.setLoadingMoreEnabled(false);
                    }
                    list.addAll(integralPageBean.getList());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(IException throwable) {
                super.onError(throwable);
                main_refresh.finishRefresh();
                lv_data.loadMoreComplete();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success and error alike, so a failed first load that leaves no rows
                // shows the empty view.
                if (list.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, pageNum, pageSize);
    }

    private void getTotalData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.GetIntegralTotal(new BaseController.UpdateViewCommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A null total leaves the previous text in place.
                if (s != null) {
                    tv_integral.setText(s);
                }
            }

            @Override
            public void onError(IException throwable) {
                super.onError(throwable);
                Toast.makeText(IntegralTotalActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Restarts from page 1 with no delay, unlike the SmartRefreshLayout path below.
        pageNum = 1;
        getTotallist();
    }

    private void setHeader(RefreshHeader header) {
        // Any refresh in progress is stopped before the header is swapped.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    @Override
    public void onLoadMore() {
        getTotallist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.fl_right:
                showpopWindow();
                break;
        }
    }

    private void showpopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.integral_pop, null);
        // A focusable popup sized to its content and shown below fl_right; a new one is inflated
        // on every tap.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(fl_right);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload is posted to run 2000 ms after the pull, then resets to page 1 like the other
        // refresh path.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getTotallist();
            }
        }, 2000);
    }
}
