/*
 * Shows orders fetched through MineController.GetOrderlist as a paged list that grows on scroll
 * and reloads on pull-down. initData sets the title and back button, then RecyclerData wires up
 * the list, adapter and refresh header and asks for page 1 through getOrderlist. Every request and
 * reply shares pageNum: it holds the next page to ask for, goes back to 1 on a refresh, and is -1
 * once the last page has arrived. Tapping a row opens OrderDetailActivity with that order's id.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.adapter.OrderlistAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.OrderPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class OrderlistActivity  extends BaseActivity implements View.OnClickListener , XRecyclerView.LoadingListener, OnRefreshListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;

    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.recy_data)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    MyRefreshLottieHeader mRefreshLottieHeader;
    OrderlistAdapter orderlistAdapter;
    MineController controller ;
    /**
     * Passed to the adapter when it is created and changed in place afterwards. Item clicks index
     * into it by row position.
     */
    private List<OrderPageBean.OrderlistBean> list = new ArrayList<>();

    /**
     * Next page to request, starting at 1. It is set to -1 when the reply for the last page
     * arrives.
     */
    private int pageNum = 1;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_orderlist;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        ll_left.setOnClickListener(this);
        tv_head.setText("订单列表");
        RecyclerData();

    }

    private void RecyclerData() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//列表样式
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(this);
        setHeader(mRefreshLottieHeader);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mRecyclerView.setLoadingListener(this);
        orderlistAdapter = new OrderlistAdapter(this,list);
        mRecyclerView.setAdapter(orderlistAdapter);
        // The list's own pull refresh is off, so pull-down is handled by main_refresh and
        // onRefresh(RefreshLayout).
        mRecyclerView.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        getOrderlist();
        orderlistAdapter.setListener(new OrderlistAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // i is used directly as an index into list, so it must be the row's position
                // within list.
                startActivity(new Intent(OrderlistActivity.this, OrderDetailActivity.class).putExtra("orderId",list.get(i).getOrderId()));
            }
        });
    }

    private void getOrderlist() {
        if (controller==null){
            controller = new MineController();
        }
        // The page number is copied so the reply can tell whether pageNum has moved on. For
        // example, a refresh may reset it to 1 while page 3 is still in flight.
        final int requestPage = pageNum;
        controller.GetOrderlist(new BaseController.UpdateViewCommonCallback<OrderPageBean>(){
            @Override
            public void onSuccess(OrderPageBean result) {
                super.onSuccess(result);
                // A reply to a page that is no longer the next one wanted is dropped.
                if (requestPage != pageNum) {
                    return;
                }
                // Both spinners are stopped whichever gesture started the request, because
                // getOrderlist is not told which one did.
                main_refresh.finishRefresh();
                mRecyclerView.loadMoreComplete();
                // Page 1 replaces the list, so a refresh drops the old rows only once new ones
                // have arrived.
                if (pageNum == 1) {
                    list.clear();

                }
                // Load-more stays on while the page just requested is before result.getPages().
                // With 3 pages, the reply to the request for page 3 sets pageNum to -1 and turns
                // load-more off.
                if (pageNum<result.getPages()){
                    pageNum ++;
                    mRecyclerView.setLoadingMoreEnabled(true);
                }else {
                    pageNum = -1;
                    mRecyclerView.setLoadingMoreEnabled(false);
                }
                // Rows are appended after the paging decision. With a page size of 10, page 2's
                // reply takes the list from 10 to 20 rows.
                list.addAll(result.getList());
                orderlistAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(IException e) {
                // pageNum is left unchanged on failure, so the next load-more asks for the same
                // page again.
                super.onError(e);
                main_refresh.finishRefresh();
                mRecyclerView.loadMoreComplete();
                Toast.makeText(OrderlistActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after either reply, including a stale one that was dropped. It shows the
                // empty placeholder whenever the list holds no rows.
                super.onFinished();
                if (list.size()>0) {
                    ll_empty.setVisibility(View.GONE);
                } else{
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        },pageNum,pageSize);

    }


    /**
     * Any refresh still running is finished before the header is replaced.
     */
    private void setHeader(RefreshHeader refreshLottieHeader) {
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(refreshLottieHeader);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
        }
    }
    /**
     * Callback of the list widget's own pull refresh. It resets to page 1 and reloads with no
     * delay.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getOrderlist();
    }
    /**
     * Requests whatever page pageNum holds now. Load-more is switched off in the same step that
     * sets pageNum to -1.
     */
    @Override
    public void onLoadMore() {
        getOrderlist();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // pageNum is reset only inside the delayed Runnable. A load-more reply that arrives during
        // the two seconds still matches pageNum and is applied.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getOrderlist();
            }
        },2000);
    }
}
