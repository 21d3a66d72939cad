/*
 * Shows the user's collected items in a two-column staggered grid, fetching them page by page
 * through MineController.CollectData, and lets the user switch to an edit mode to pick items and
 * delete them through DelCollectData. The SmartRefreshLayout pull and the list's load-more both
 * call getData, which shares pageNum with its callback: a refresh sets it to 1, each accepted page
 * moves it forward, and -1 marks the last page. The picks are kept in selectlist, which the
 * adapter's choose/move callbacks and the select-all checkbox fill. Their ids are joined with
 * commas for the delete request, and after that the list reloads from page 1. The text of
 * tv_focuse serves as the edit-mode flag.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecore;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.adapter.PersonCollectAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.httpapi.DelCollectAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.DetailHotBean;
import com.evnelia.pictures.bean.HotPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.http2.ex.IException;

public class PersonCollectActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, OnRefreshListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_focuse)
    TextView tv_focuse;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.rc_list)
    XRecyclerView rc_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;

    MyRefreshLottieHeader mRefreshLottieHeader;

    MineController mineController;

    /**
     * Backing list handed to the adapter at construction; a page-1 answer clears it and every
     * accepted page appends to it.
     */
    private List<DetailHotBean> detailHotBeans = new ArrayList<>();


    PersonCollectAdapter adapter;

    /**
     * Next page to request, counted from 1; set to -1 after the last page arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Items picked for deletion; removal matches by id, not by object.
     */
    private List<DetailHotBean> selectlist = new ArrayList<>();
    private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();
    private boolean isSelectedAll = true;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_person_collect;
    }

    @Override
    protected void initData() {
        tv_head.setText("收藏");
        tv_focuse.setText("编辑");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rc_list.setLayoutManager(layoutManager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(this);
        setHeader(mRefreshLottieHeader);
        rc_list.setHasFixedSize(true);
        rc_list.setNestedScrollingEnabled(false);
        rc_list.addItemDecoration(new SpaceItemDecore(11, 2));
        // The list's own pull-to-refresh is off, so pulls go to the SmartRefreshLayout header
        // while load-more stays on.
        rc_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        rc_list.setLoadingMoreEnabled(true);
        rc_list.setLoadingListener(this);
        // The label was just set to 编辑, so the adapter starts in type "1", the browsing mode in
        // which item clicks open details.
        adapter = new PersonCollectAdapter(this, detailHotBeans, tv_focuse.getText().toString().equals("编辑") ? "1" : "2");
        rc_list.setAdapter(adapter);
        getData();
        ll_left.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                // Checking copies every loaded item into selectlist; items on pages not yet
                // fetched are not included. Unchecking empties it.
                if (checked) {
                    adapter.selectAll();
                    selectlist.clear();
                    selectlist.addAll(detailHotBeans);
                } else {
                    adapter.unSelectAll();
                    selectlist.clear();
                }

            }
        });
        adapter.setOnItemClickListener(new PersonCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String type) {
                // Only type "1" opens the detail screen; clicks in edit mode fall through.
                switch (type) {
                    case "1":
                        Intent intent = new Intent(PersonCollectActivity.this, ArtworksDetailActivity.class);
                        intent.putExtra("workId", String.valueOf(detailHotBeans.get(position).getId()));
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void chooseClick(int pos) {
                DetailHotBean detailHotBean = detailHotBeans.get(pos);
                selectlist.add(detailHotBean);
            }

            @Override
            public void moveClick(int pos) {
                DetailHotBean detailHotBean = detailHotBeans.get(pos);
                // Every entry with a matching id is removed, so an item added twice by repeated
                // choose clicks is fully dropped.
                Iterator<DetailHotBean> iterator = selectlist.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getId() == detailHotBean.getId()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    private void setHeader(RefreshHeader refreshHeader) {
        // An active refresh is finished before its header is replaced.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(refreshHeader);

    }

    private void getData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // Page this request asks for, compared against pageNum when the reply comes back.
        final int requestPage = pageNum;
        mineController.CollectData(new BaseController.UpdateViewCommonCallback<HotPageBean>() {
            @Override
            public void onSuccess(HotPageBean result) {
                super.onSuccess(result);
                // A reply to a page that is no longer the next one wanted is dropped.
                if (requestPage != pageNum) {
                    return;
                }
                // Both indicators are stopped, whichever of refresh or load-more started the
                // request.
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                // The server's page number decides the reset, so a page-1 reply after a refresh or
                // a delete replaces the list instead of appending to it.
                if (result.getPageNum() == 1) {
                    detailHotBeans.clear();
                }

                // With pages = 3, answers at pageNum 1 and 2 advance it to 3; the answer for page 3
                // sets it to -1 and turns load-more off.
                if (pageNum < result.getPages()) {
                    pageNum++;
                    rc_list.setLoadingMoreEnabled(true);
                } else {
                    pageNum = -1;
                    rc_list.setLoadingMoreEnabled(false);
                }
                detailHotBeans.addAll(result.getList());
                adapter.addData(detailHotBeans);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                // Items already shown are kept and pageNum is left unchanged, so the next
                // load-more asks for the same page again.
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                Toast.makeText(PersonCollectActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the empty view matches whatever the list holds
                // at that point.
                if (detailHotBeans.size() == 0 || detailHotBeans == null) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }, pageNum, pageSize);
    }

    @Override
    public void onRefresh() {
        // Callback for the list's own pull-to-refresh, which is turned off in initData.
        pageNum = 1;
        getData();
    }

    @Override
    public void onBackPressed() {
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                setResult(-1);
                finish();
                break;
            case R.id.fl_right:
                // Toggling switches the adapter between type "1" and type "2" and shows or hides
                // the delete bar with its select-all box.
                if (tv_focuse.getText().toString().trim().equals("编辑")) {
                    tv_focuse.setText("完成");
                    adapter.UpdaeType("2");
                    ll_del.setVisibility(View.VISIBLE);
                } else {
                    tv_focuse.setText("编辑");
                    adapter.UpdaeType("1");
                    ll_del.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_del:
                // With nothing picked, a toast is shown and no request is sent.
                if (selectlist.size() == 0) {
                    Toast.makeText(this, "未勾选任何收藏,请勾选后继续操作!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mineController == null) {
                    mineController = new MineController();
                }
                showProgressDialog("");
                mineController.DelCollectData(new BaseController.UpdateViewCommonCallback<DelCollectAPI>() {
                    @Override
                    public void onSuccess(DelCollectAPI result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        // After a delete, the selection is cleared and the list is emptied and
                        // reloaded from page 1, so only the remaining items appear.
                        selectlist.clear();
                        adapter.unSelectAll();
                        Toast.makeText(PersonCollectActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        pageNum = 1;
                        detailHotBeans.clear();
                        getData();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        dismissProgressDialog();
                        Toast.makeText(PersonCollectActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, join(selectlist, ","));
                break;
        }
    }

    /**
     * Appends each non-null item's id, adding the separator after every index except the last; ids
     * 3, 7, 12 give "3,7,12", and an empty list gives "".
     */
    public static String join(List<DetailHotBean> list, String separator) {
        StringBuffer sb = new StringBuffer();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    sb.append(list.get(i).getId());
                    if (i < list.size() - 1) {
                        sb.append(separator);
                    }
                }
            }
        }

        return sb.toString();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload starts 2000 ms after the pull, and the header keeps spinning until getData's
        // callback calls finishRefresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() { // 加载最新数据
                pageNum = 1;
                getData();
            }
        }, 2000);
    }

}
