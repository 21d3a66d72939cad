/*
 * Shows a two-column grid of courses that CopyCourseController loads page by page, filtered by the
 * text in the search box. getData is the only loader. Refresh, search, showing the fragment again
 * and the pull header all reset pageNum to 1 so the list is rebuilt, while load-more at the bottom
 * of the grid appends the next page. Tapping a course opens CourseDetailActivity for a result, and
 * the returned study count is written into the matching row so the grid updates without a reload.
 */
package com.evnelia.pictures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecores;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.activity.CourseDetailActivity;
import com.evnelia.pictures.adapter.CopyCourseAdapter;
import com.evnelia.pictures.api.apicontroller.CopyCourseController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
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

/**
 * Handles XRecyclerView load-more, view clicks and SmartRefreshLayout pulls; both onRefresh
 * overloads restart paging at page 1.
 */
public class CopyFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener, OnRefreshListener {
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.pull_list)
    XRecyclerView mRecyclerview;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    CopyCourseController controller;
    MyRefreshLottieHeader mRefreshLottieHeader;
    CopyCourseAdapter adapter;
    /**
     * The adapter is built on this same list, so getData and onActivityResult change it in place
     * and then notify.
     */
    private List<CourseListBean> courseListBeans = new ArrayList<>();
    /**
     * Next page to request: it starts at 1, goes up by one after each page that is not the last,
     * and is set to -1 when the last page arrives, at which point load-more is switched off.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Request code for the detail screen; onActivityResult acts only on results carrying it.
     */
    public static final int COPY_UPDATE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setNativeLightStatusBar(getActivity(), true);
    }

    @Override
    protected void initView(View view) {
        // RecyclerData must run first because it creates the adapter that the item listener below
        // and getData's callbacks use.
        RecyclerData();
        getData();
        fl_search.setOnClickListener(this);
        adapter.setLisenter(new CopyCourseAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClick(int p) {
                // p indexes courseListBeans, the list the adapter displays; the course id and its
                // current study count go to the detail screen.
                startActivityForResult(new Intent(getContext(), CourseDetailActivity.class).putExtra("courseId", courseListBeans.get(p).getCid()).putExtra("studyCount",courseListBeans.get(p).getStudyCount()), COPY_UPDATE);
            }
        });
    }

    private void getData() {
        if (controller == null) {
            controller = new CopyCourseController();
        }
        // The search text is read when the request is made, so a search click, which resets
        // pageNum to 1, fetches the first page of the filtered results.
        controller.GetlistData(new BaseController.UpdateViewCommonCallback<CoursePageBean>() {
            @Override
            public void onSuccess(CoursePageBean coursePageBean) {
                super.onSuccess(coursePageBean);
                try {
                    // Both refresh indicators are stopped, whichever one started the request.
                    main_refresh.finishRefresh();
                    mRecyclerview.loadMoreComplete();
                    // Page 1 means a fresh load, so old rows are dropped before the page is
                    // appended; later pages only append.
                    if (pageNum == 1) {
                        courseListBeans.clear();
                    }
                    // Example: a first page that is not the last leaves pageNum at 2 with
                    // load-more on, so the next onLoadMore asks for page 2.
                    if (!coursePageBean.isLastPage()) {
                        pageNum++;
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                    courseListBeans.addAll(coursePageBean.getList());
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                main_refresh.finishRefresh();
                mRecyclerview.loadMoreComplete();
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Shows the empty layout when no course is held once the request ends.
                if (courseListBeans.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, pageNum, pageSize, et_search.getText().toString().trim());
    }

    private void RecyclerData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        setHeader(mRefreshLottieHeader = new MyRefreshLottieHeader(getContext()));
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.addItemDecoration(new SpaceItemDecores(11, 2));
        adapter = new CopyCourseAdapter(getContext(), courseListBeans);
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setLoadingListener(this);
        // The list's own pull-to-refresh is off, so only main_refresh and its Lottie header handle
        // pulls.
        mRecyclerview.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_copy;
    }

    private int convertDpToPixel(int dp) {
        Resources r = getResources();
        float px = dp * r.getDisplayMetrics().density;
        return (int) px;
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

    /**
     * Stops a running refresh before swapping in the new header.
     */
    private void setHeader(RefreshHeader header) {
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search:
                // Search restarts from page 1 so getData clears the old results.
                pageNum = 1;
                getData();
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bound views exist only while the fragment's view does.
        if (getView() == null) {
            return;
        }
        if (!hidden) {    //hidden为false，显示fragment
            //显示
            StatusBarUtils.setNativeLightStatusBar(getActivity(), true);
            pageNum = 1;
            // autoRefresh plays the header animation and calls onRefresh(RefreshLayout), which
            // reloads page 1.
            main_refresh.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen changes the grid.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case COPY_UPDATE:
                String cid = data.getStringExtra("cid");
                // Example: a returned studyCount of 41 is stored as "42" on every row whose cid
                // matches.
                long studyNum = data.getLongExtra("studyCount", 0);
                for(CourseListBean courseListBean:courseListBeans){
                    if(cid.equals(courseListBean.getCid())){
                        courseListBean.setStudyCount(String.valueOf(studyNum+1));
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms before reloading page 1; the header then stays until getData's callback
        // finishes the refresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getData();
            }
        }, 2000);
    }

}
