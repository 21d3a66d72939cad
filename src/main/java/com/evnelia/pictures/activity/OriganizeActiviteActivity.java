/*
 * Lists the activities of one organisation, whose id arrives as the "origanizeId" intent extra, in
 * pages of five. Pages load as the user scrolls and reload on pull-down. initData sets up the
 * title, back button, list, adapter and refresh header, then asks for page 1 through
 * getOriganizeListData. Requests and replies share pageNum: the next page to ask for, reset to 1
 * by a refresh and -1 after the last page. Tapping a row opens ActiviteWebActivity with that
 * activity's URL.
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
import com.evnelia.pictures.adapter.ActivityListAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ActivityItemBean;
import com.evnelia.pictures.bean.OriganizeActivityPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class OriganizeActiviteActivity  extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener, OnRefreshListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    MyRefreshLottieHeader mRefreshLottieHeader;
    ActivityListAdapter adapter;
    /**
     * Read once in initData and sent with every page request. It is null if the intent carries no
     * such extra.
     */
    private String origanizeId;

    /**
     * Handed to the adapter and changed in place. A click indexes into it by row position.
     */
    List<ActivityItemBean> activityItemBeans = new ArrayList<ActivityItemBean>();
    FindDataController controller;
    /**
     * Next page to request, starting at 1. It becomes -1 once the last page's reply has been
     * applied.
     */
    private int  pageNum =1;
    private int pageSize=5;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_origanize_activite;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData() {
        tv_head.setText("机构活动");
        ll_left.setOnClickListener(this);
        origanizeId = getIntent().getStringExtra("origanizeId");
        mRefreshLottieHeader = new MyRefreshLottieHeader(this);
        setHeader(mRefreshLottieHeader);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//列表样式
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setNestedScrollingEnabled(false);//不要把滚动事件分发给父类
        // The list's own pull refresh is off, so pull-down is handled by mRefresh.
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerView.addItemDecoration(new SpacesItemDecoration(11));
        mLRecyclerView.setLoadingListener(this);
        mLRecyclerView.setLoadingMoreProgressStyle(25);
        adapter = new ActivityListAdapter(this,activityItemBeans);
        mLRecyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        getOriganizeListData();
        adapter.setListener(new ActivityListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                startActivity(new Intent(OriganizeActiviteActivity.this, ActiviteWebActivity.class).putExtra("activityUrl",activityItemBeans.get(i).getAcUrl()));
            }
        });
    }

    private void setHeader(RefreshHeader refreshLottieHeader) {
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
        mRefresh.setRefreshHeader(refreshLottieHeader);
    }

    /**
     * Left empty because the list's own pull refresh is switched off; pull-down goes through
     * onRefresh(RefreshLayout) instead.
     */
    @Override
    public void onRefresh() {

    }

    private void getOriganizeListData() {
        if (controller==null){
            controller = new FindDataController();
        }
        // Sends the current pageNum. The reply is then judged against pageNum as it stands when
        // the reply arrives, not against the page that was sent.
        controller.OriganizeActivityData(new BaseController.UpdateViewCommonCallback<OriganizeActivityPageBean>(){
            @Override
            public void onSuccess(OriganizeActivityPageBean result) {
                super.onSuccess(result);
                try{
                    mRefresh.finishRefresh();
                    mLRecyclerView.loadMoreComplete();
                    // Page 1 replaces the old rows; later pages are appended.
                    if (pageNum == 1) {
                        activityItemBeans.clear();
                    }
                    // With 2 pages, the reply to the request for page 2 sets pageNum to -1 and
                    // disables load-more.
                    if (pageNum < result.getPages()){
                        pageNum ++;
                        mLRecyclerView.setLoadingMoreEnabled(true);
                    }else {
                        pageNum = -1;
                        mLRecyclerView.setLoadingMoreEnabled(false);
                    }
                    // With a page size of 5, the reply for page 2 grows the list from 5 to 10
                    // rows.
                    activityItemBeans.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                }
            }

            @Override
            public void onError(IException e) {
                // pageNum is not changed on failure, so the next load-more asks for the same page
                // again.
                super.onError(e);
                mRefresh.finishRefresh();
                mLRecyclerView.loadMoreComplete();
                Toast.makeText(OriganizeActiviteActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            @Override
            public void onFinished() {
                // Runs after either reply. When no rows are held it hides the list itself as well
                // as showing the placeholder.
                super.onFinished();
                if (activityItemBeans.size()>0) {
                    mLRecyclerView.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                } else{
                    mLRecyclerView.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);

                }
            }
        },pageNum,pageSize,origanizeId);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
        }
    }
    @Override
    public void onLoadMore() {
        getOriganizeListData();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Waits two seconds, then resets pageNum to 1 and reloads. The refresh header keeps
        // spinning until the reply calls finishRefresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getOriganizeListData();
            }
        },2000);

    }
}
