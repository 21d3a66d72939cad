/*
 * Shows a paged help list in a pull-to-refresh XRecyclerView, with pages fetched through
 * MineController. initData sets the header text and click handlers, then RecyclerData attaches the
 * adapter to the shared helpListBeans list and requests the first page. pageNum is the state all
 * paths share: refresh and restart reset it to 1, each accepted reply either advances it or sets
 * it to -1 after the last page, and load-more requests whatever value it holds. The adapter reads
 * the same list instance, so replies change that list in place and then notify the adapter.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.adapter.HelpListAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.HelpPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class HelpListActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.tv_focuse)
    TextView tv_focuse;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.pull_list)
    XRecyclerView mRecyclerView;
    /**
     * Passed to the adapter by reference, so replies must clear and append to this same instance
     * rather than replace it.
     */
    private List<HelpPageBean.HelpListBean> helpListBeans = new ArrayList<>();
    private HelpListAdapter adapter;
    private MineController mineController;
    /**
     * Next page to request, counting from 1; it is -1 once the last page has arrived, and
     * load-more is then switched off.
     */
    private int pageNum = 1;
    private int pageSize = 6;

    @Override
    protected void initData() {
        tv_head.setText("在线帮助");
        tv_focuse.setText("反馈");
        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        RecyclerData();
    }

    /**
     * Builds a vertical list, attaches the adapter, registers this activity for pull-to-refresh
     * and load-more, and requests the first page.
     */
    private void RecyclerData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new HelpListAdapter(this, helpListBeans);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
        getHelplistData();
    }

    private void getHelplistData() {

        // Created on the first fetch and reused for every later page.
        if (mineController == null) {
            mineController = new MineController();
        }
        // Remembers which page this request asked for, so the reply can be checked against pageNum
        // when it arrives.
        final int requestPage = pageNum;
        mineController.getHelplist(new BaseController.UpdateViewCommonCallback<HelpPageBean>() {
            @Override
            public void onSuccess(HelpPageBean result) {
                super.onSuccess(result);
                // A reply to a page that is no longer the next one wanted is dropped.
                if (requestPage != pageNum) {
                    return;
                }

                try {
                    // Both spinners are stopped, whichever gesture started the request.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // Page 1 replaces the list contents; any later page is appended.
                    if (pageNum == 1) {
                        helpListBeans.clear();
                    }
                    // With 3 pages, fetching page 3 sets -1 and turns load-more off.
                    if (pageNum < result.getPages()) {
                        pageNum++;
                        mRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;

                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                    helpListBeans.addAll(result.getList());
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(IException e) {
                // pageNum is left as it was, so the next load-more asks for the same page again;
                // the error message is shown as a toast.
                super.onError(e);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                Toast.makeText(HelpListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, pageNum, pageSize);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_help_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.fl_right:
                startActivity(new Intent(this, UploadHelpActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starting over at page 1 makes the reply clear the old items before adding new ones.
        pageNum = 1;
        getHelplistData();
    }

    @Override
    public void onLoadMore() {
        // Asks for pageNum as it stands; once it is -1, load-more is already disabled.
        getHelplistData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity, for example from the screen opened through fl_right,
        // reloads the list from page 1.
        pageNum = 1;
        getHelplistData();
    }
}
