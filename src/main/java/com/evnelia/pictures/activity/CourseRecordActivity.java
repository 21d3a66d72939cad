/*
 * Shows a signed-in user's course records as a paged two-column grid, fetched through
 * MineController. Pull-down refresh is handled by SmartRefreshLayout, and the XRecyclerView
 * handles only load-more. pageNum is the shared cursor: getCourseData requests it, and the success
 * callback clears the list for page 1, appends the results, and then either advances pageNum or
 * sets it to -1 after the last page. After each request, onFinished shows or hides the empty view.
 * Tapping a card opens CourseDetailActivity for that course.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.adapter.CopyCourseAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.CourseListBean;
import com.evnelia.pictures.bean.CoursePageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class CourseRecordActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, OnRefreshListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_focuse)
    TextView tv_focuse;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;//智能下拉刷新框架
    @BindView(R.id.pull_list)
    XRecyclerView mRecyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    CopyCourseAdapter adapter;

    MineController mineController;
    MyRefreshLottieHeader mRefreshLottieHeader;
    /**
     * Handed to the adapter at creation and never reassigned, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<CourseListBean> courseListBeans = new ArrayList<>();
    /**
     * The 1-based page the next request asks for, or -1 once the last page has loaded.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_course_record;
    }

    @Override
    protected void initData() {
        tv_head.setText("课程记录");
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(CourseRecordActivity.this, 2);
        mRecyclerview.setLayoutManager(manager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(this);
        setHeader(mRefreshLottieHeader);
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(11));

        adapter = new CopyCourseAdapter(CourseRecordActivity.this, courseListBeans);
        mRecyclerview.setAdapter(adapter);

        mRecyclerview.setLoadingListener(this);
        // Turns off the recycler's own pull-down so only SmartRefreshLayout reacts to it, while
        // load-more stays with the recycler.
        mRecyclerview.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        getCourseData();

        adapter.setLisenter(new CopyCourseAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClick(int position) {
                // Position is used as an index into courseListBeans, so adapter positions must
                // match the list order.
                startActivity(new Intent(CourseRecordActivity.this, CourseDetailActivity.class).putExtra("courseId", courseListBeans.get(position).getCid()).
                        putExtra("studyCount", courseListBeans.get(position).getStudyCount()));
            }
        });

    }

    private void getCourseData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // Snapshots the page at send time, because pageNum may change before the reply arrives,
        // either through a refresh or a later success.
        final int requestPage = pageNum;
        mineController.getCourseRecord(new BaseController.UpdateViewCommonCallback<CoursePageBean>() {
            @Override
            public void onSuccess(CoursePageBean result) {
                super.onSuccess(result);
                try {
                    // A reply to a page that is no longer the next one wanted is dropped.
                    if (requestPage != pageNum) {
                        return;
                    }
                    // Stops both indicators, whichever of them started this request.
                    main_refresh.finishRefresh();
                    mRecyclerview.loadMoreComplete();
                    // A first-page reply replaces the list rather than appending to it.
                    if (pageNum == 1) {
                        courseListBeans.clear();
                    }
                    // With getPages() of 3, pageNum goes 1→2→3 and load-more stays on. The
                    // response to the page 3 request sets pageNum to -1 and turns load-more off.
                    if (pageNum < result.getPages()) {
                        pageNum++;
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                    courseListBeans.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                // The list and pageNum are left as they were, so the next load-more asks for the
                // same page again.
                main_refresh.finishRefresh();
                mRecyclerview.loadMoreComplete();
                Toast.makeText(CourseRecordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success and after error alike, so the empty view tracks the list even
                // when a request fails.
                if (!(courseListBeans.size() == 0) && courseListBeans != null) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, pageNum, pageSize);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getCourseData();
    }

    @Override
    public void onLoadMore() {
        // Requests the current pageNum. Once pageNum is -1, load-more has been turned off.
        getCourseData();
    }

    private void setHeader(RefreshHeader header) {
        // Ends any running refresh before the header is swapped.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.fl_right:
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before reloading, and the header keeps spinning until the reply calls
        // finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a page-2 load is still in flight, resetting to 1 makes its reply fail the
                // requestPage check, and it is dropped.
                pageNum = 1;
                getCourseData();
            }
        }, 2000);
    }
}
