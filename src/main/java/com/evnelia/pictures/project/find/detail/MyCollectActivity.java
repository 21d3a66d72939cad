/*
 * Shows the user's collected items in a two-column grid that is loaded one page at a time from
 * MineController.CollectData. SmartRefreshLayout handles pull-to-refresh, and XRecyclerView
 * handles load-more. pageNum is shared state that links the two: a refresh resets it to 1, and the
 * success callback moves it on or marks the end. The right header button switches the adapter into
 * a selection mode, in which the adapter's callbacks add items to or remove them from selectlist.
 * tv_add then sends one or two selected items to CheckHKActivity, and an OK result from it is
 * passed back to this activity's caller.
 */
package com.evnelia.pictures.project.find.detail;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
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

public class MyCollectActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, OnRefreshListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_focuse)
    TextView tv_focuse;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.rc_list)
    XRecyclerView rc_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    PersonCollectAdapter adapter;
    /**
     * This list is handed to the adapter's constructor. A page-1 response clears it, and each
     * later page is appended to it.
     */
    private List<DetailHotBean> detailHotBeans = new ArrayList<>();
    /**
     * The next page to request. It is 1 after a refresh and -1 once the last page has arrived.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    MineController mineController;
    MyRefreshLottieHeader mRefreshLottieHeader;

    /**
     * Items picked in selection mode, kept in the order they were picked; this list is sent to
     * CheckHKActivity and returned to the caller.
     */
    private ArrayList<DetailHotBean> selectlist = new ArrayList<>();
    private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();
    private boolean isSelectedAll = true;//全选字段


    @Override
    protected int initLayoutId() {
        return R.layout.my_collect_layout;
    }

    @Override
    protected void initData() {
        tv_head.setText("我的收藏");
        tv_focuse.setText("选择");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rc_list.setLayoutManager(manager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(this);
        setHeader(mRefreshLottieHeader);
        rc_list.setHasFixedSize(true);
        rc_list.setNestedScrollingEnabled(false);
        rc_list.addItemDecoration(new SpaceItemDecore(11, 2));
        // XRecyclerView's own pull-refresh is off, because refreshing comes from main_refresh's
        // listener; load-more is still left to XRecyclerView.
        rc_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        rc_list.setLoadingMoreEnabled(true);
        rc_list.setLoadingListener(this);
        // tv_focuse was set to "选择" just above, so the adapter always starts in mode "1"; mode "2"
        // is set only later through UpdaeType.
        adapter = new PersonCollectAdapter(this, detailHotBeans, tv_focuse.getText().toString().equals("选择") ? "1" : "2");
        rc_list.setAdapter(adapter);
        getData();

        ll_left.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        fl_right.setOnClickListener(this);

        adapter.setOnItemClickListener(new PersonCollectAdapter.OnItemClickListener() {
            @Override
            public void chooseClick(int position) {
                // Adds the item at the adapter position to the selection and shows the new count,
                // for example "添加画框（2)" after two picks.
                selectlist.add(detailHotBeans.get(position));
                tv_add.setText("添加画框（" + selectlist.size() + ")");


            }

            @Override
            public void moveClick(int position) {
                // Removes every selected entry whose id matches the item at position. Removing
                // through the iterator avoids a ConcurrentModificationException while the list is
                // being walked.
                for (Iterator<DetailHotBean> it = selectlist.iterator(); it.hasNext(); ) {
                    DetailHotBean b = it.next();
                    if (b.getId() == detailHotBeans.get(position).getId()) {
                        it.remove();
                    }
                }
                tv_add.setText("添加画框（" + selectlist.size() + ")");

            }

            @Override
            public void onItemClick(View view, int position, String itemData) {
            }
        });

    }

    /**
     * 设置头部
     */
    private void setHeader(RefreshHeader header) {
        // A refresh that is still running is finished before the header is swapped out.
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }

        main_refresh.setRefreshHeader(header);
    }

    private void getData() {
        if (mineController == null) mineController = new MineController();
        // Requests the current pageNum with pageSize 10. The same call serves the first load, a
        // refresh and load-more.
        mineController.CollectData(new BaseController.UpdateViewCommonCallback<HotPageBean>() {
            @Override
            public void onSuccess(HotPageBean mModel) {
                super.onSuccess(mModel);
                // Both indicators are stopped, because the callback cannot tell whether a refresh
                // or a load-more started the request.
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                if (mModel.getPageNum() == 1) detailHotBeans.clear();
                // pageNum is the next page to ask for. With pages = 3, responses while pageNum is
                // 1 and 2 move it up to 3. A response while it is 3 sets it to -1 and turns
                // load-more off until a refresh resets it to 1.
                if (pageNum < mModel.getPages()) {
                    pageNum++;
                    rc_list.setLoadingMoreEnabled(true);
                } else {
                    pageNum = -1;
                    rc_list.setLoadingMoreEnabled(false);
                }
                // The new page is appended after the page-1 clear above, and the adapter is then
                // given the whole list.
                detailHotBeans.addAll(mModel.getList());
                adapter.addData(detailHotBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                // pageNum is left unchanged on error, so the next load-more asks for the same page
                // again.
                main_refresh.finishRefresh();
                rc_list.loadMoreComplete();
                Toast.makeText(MyCollectActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either onSuccess or onError and shows the empty view whenever the
                // list holds no items.
                if (detailHotBeans.size() == 0 || detailHotBeans == null) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);

                }
            }
        }, pageNum, pageSize);

    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Waits 2000 ms, then resets to page 1 and reloads; the refresh header keeps showing until
        // the callback calls finishRefresh.
        layout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getData();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK without data, so the caller gets OK but no "lists" extra on a back
        // press.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * XRecyclerView's refresh callback; it does the same reset and reload as the
     * SmartRefreshLayout one, with no delay.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.fl_right://切换选择模式
                // The label text decides the current mode: "选择" means normal mode "1", and the
                // other label means selection mode "2", which also shows ll_add. selectlist is
                // kept when switching modes.
                if (tv_focuse.getText().toString().trim().equals("选择")) {
                    tv_focuse.setText("取消选择");
                    adapter.UpdaeType("2");
                    ll_add.setVisibility(View.VISIBLE);
                } else {
                    tv_focuse.setText("选择");
                    adapter.UpdaeType("1");
                    ll_add.setVisibility(View.GONE);

                }
                break;
            case R.id.tv_add:
                // Only one or two selected items can go forward; with 0 or, for example, 3
                // selected, a toast is shown and nothing starts.
                if (selectlist.size() == 0) {
                    Toast.makeText(this, "未勾选任何收藏,请勾选后继续操作!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectlist.size() > 2) {
                    Toast.makeText(this, "最多2张画作!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Request code 2 is matched in onActivityResult, and the ArrayList travels as a
                // Serializable extra.
                startActivityForResult(new Intent(this, CheckHKActivity.class).putExtra("lists", selectlist), 2);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, and the selection stays as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 2:
                Intent intent = new Intent();
                intent.putExtra("lists", selectlist);
                // If the result has no "back_postion" value, 0 is passed on.
                intent.putExtra("back_postion", data.getIntExtra("back_postion", 0));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
