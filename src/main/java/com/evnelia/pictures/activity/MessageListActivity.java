/*
 * Shows one paged list of messages. Its category comes from the MESSAGE_TYPE extra, which sets the
 * title and is passed to both the adapter and the list request. initData reads the type, builds
 * the list and its refresh header, loads the first page, and then installs item handlers that open
 * artist, organization or artwork screens. Pages arrive through MineController into beanList, the
 * same list the adapter shows, and each change is followed by notifyDataSetChanged. A pull on the
 * SmartRefreshLayout restarts paging after a 2 s delay, and load-more on the XRecyclerView fetches
 * the next page.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.adapter.MessageAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.httpapi.MessageStatusAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.MessagePageBean;
import com.evnelia.pictures.bean.MessagelistBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * 消息列表  1系统通知 2互动消息 3关注动态 4消费消息
 */
public class MessageListActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, OnRefreshListener {


    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.main_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    MessageAdapter adapter;

    private MineController controller;

    /**
     * Set once in initData from the extra; it is 0 when the extra is missing, which gives the
     * generic title and is still sent with the request.
     */
    private int type;//消息类型
    /**
     * Next page to request, starting at 1; it becomes -1 after the last page, and onRefresh sets
     * it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Shared with the adapter by reference, so it is only cleared and refilled here, never
     * replaced.
     */
    private List<MessagelistBean> beanList = new ArrayList<>();

    MyRefreshLottieHeader mRefreshLottieHeader;

    public static final String MESSAGE_TYPE = "message_type";
    /**
     * Request code for the detail screens opened from IsReadOnClick; onActivityResult acts only on
     * results that carry this code.
     */
    public static final int UPDATE_CODE = 12;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * The item tapped last. onActivityResult reads it to find which message to mark read, so it
     * must be set before any startActivityForResult.
     */
    MessagelistBean messagelistBean;

    @Override
    protected void initData() {
        ll_left.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // The type may arrive as a String extra, which is parsed with Integer.parseInt and so must
        // be numeric, or as an int extra, which is what MessageIndexActivity sends. For example,
        // an int 3 skips this branch and gives the title 关注动态.
        if (bundle.getString(MESSAGE_TYPE) != null && bundle.containsKey(MESSAGE_TYPE)) {
            type = Integer.parseInt(getIntent().getStringExtra(MESSAGE_TYPE));
        } else {
            //拿不到字符串时取整型
            type = getIntent().getIntExtra(MESSAGE_TYPE, 0);
        }

        switch (type) {
            case 1:
                tv_head.setText("系统通知");
                break;
            case 2:
                tv_head.setText("互动消息");
                break;
            case 3:
                tv_head.setText("关注动态");
                break;
            case 4:
                tv_head.setText("消费消息");
                break;
            default:
                tv_head.setText("通知");
        }

        // recyclerData creates the adapter, so it must run before setOnItemClickListener below
        // uses it and before any page result calls notifyDataSetChanged.
        recyclerData();
        getMessagelist();
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void OneOnClick(View view, int position) {
                // Each of these handlers opens its screen only when the id it needs is non-empty;
                // otherwise the tap does nothing.
                messagelistBean = beanList.get(position);
                //艺术家主页
                if (!TextUtils.isEmpty(messagelistBean.getUserId())) {
                    startActivity(new Intent(MessageListActivity.this, ArtistHomeActivity.class).putExtra("uid", messagelistBean.getUserId()));
                }
            }

            @Override
            public void artWorkOnClick(int position) {
                messagelistBean = beanList.get(position);
                //作品
                if (!TextUtils.isEmpty(messagelistBean.getArtWokId())) {
                    startActivity(new Intent(MessageListActivity.this, ArtworksDetailActivity.class).putExtra("workId", messagelistBean.getArtWokId()));
                }
            }

            @Override
            public void TwoOnClick(int position) {
                messagelistBean = beanList.get(position);
                //机构主页
                if (!TextUtils.isEmpty(messagelistBean.getOrganizationId())) {
                    startActivity(new Intent(MessageListActivity.this, OriganizeHomeActivity.class).putExtra("organizeId", messagelistBean.getOrganizationId()));
                }
            }

            @Override
            public void origanizeWorkOnClick(int position) {
                messagelistBean = beanList.get(position);
                //机构作品
                if (!TextUtils.isEmpty(messagelistBean.getArtWokId())) {
                    startActivity(new Intent(MessageListActivity.this, ArtworksDetailActivity.class).putExtra("workId", messagelistBean.getArtWokId()));
                }
            }

            @Override
            public void IsReadOnClick(int position) {
                messagelistBean = beanList.get(position);
                if (controller == null) {
                    controller = new MineController();
                }
                // The status change is sent first. Only its success callback navigates or updates
                // rows, and an error only shows a toast.
                controller.ChangeMessageStatus(new BaseController.UpdateViewCommonCallback<MessageStatusAPI>() {
                    @Override
                    public void onSuccess(MessageStatusAPI Bean) {
                        super.onSuccess(Bean);
                        // Example: in list type 2, an item of type 2 opens the artist home when
                        // differentPoint is 3 and the artwork when it is 1 or 2, while other item
                        // types in that list do nothing. List type 3 opens the artwork. Screens
                        // opened here come back through onActivityResult, which marks the row read
                        // on RESULT_OK.
                        switch (type) {
                            case 2:
                                switch (messagelistBean.getType()){
                                    case 2:
                                        switch (messagelistBean.getDifferentPoint()){
                                            case 1:
                                                startActivityForResult(new Intent(MessageListActivity.this, ArtworksDetailActivity.class).putExtra("workId", messagelistBean.getArtWokId()), UPDATE_CODE);
                                                break;
                                            case 2:
                                                startActivityForResult(new Intent(MessageListActivity.this, ArtworksDetailActivity.class).putExtra("workId", messagelistBean.getArtWokId()), UPDATE_CODE);
                                                break;
                                            case 3:
                                                startActivityForResult(new Intent(MessageListActivity.this, ArtistHomeActivity.class).putExtra("uid", messagelistBean.getUserId()), UPDATE_CODE);
                                                break;
                                        }
                                        break;
                                }
                                break;
                            case 3:
                                startActivityForResult(new Intent(MessageListActivity.this, ArtworksDetailActivity.class).putExtra("workId", messagelistBean.getArtWokId()), UPDATE_CODE);
                                break;
                            // Other list types open no screen, so every row with the tapped
                            // message id is set to status 1 at once and redrawn.
                            default:
                                for (MessagelistBean bean : beanList) {
                                    if (bean.getMessageId().equals(messagelistBean.getMessageId())) {
                                        bean.setStatus(1);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        Toast.makeText(MessageListActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, messagelistBean.getMessageId());
            }
        });
    }

    private void getMessagelist() {
        if (controller == null) {
            controller = new MineController();
        }
        // Each request sends the current pageNum, the fixed pageSize of 10 and the type as a
        // string.
        controller.GetMessagelist(new BaseController.UpdateViewCommonCallback<MessagePageBean>() {
            @Override
            public void onSuccess(MessagePageBean pageBean) {
                super.onSuccess(pageBean);
                // Any exception while applying the page, such as a null list reaching addAll, is
                // caught and shown as a toast instead of crashing.
                try {
                    // Both the pull-refresh and the load-more indicators are stopped, whichever of
                    // them started this request.
                    mRefresh.finishRefresh();
                    mRecyclerView.loadMoreComplete();//上拉加载完成
                    // Page 1 replaces the whole list, which covers the first load and every
                    // refresh; later pages are appended.
                    if (pageNum == 1) {
                        beanList.clear();
                    }
                    // Example with pages = 3: loading pages 1 and 2 moves pageNum to 2 and 3, with
                    // load-more still on. Page 3 sets pageNum to -1, turns load-more off, and
                    // still appends that page's list. With pages = 0, the first load turns
                    // load-more off at once.
                    if (pageNum < pageBean.getPages()) {
                        pageNum++;
                        mRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                    beanList.addAll(pageBean.getList());
                    adapter.notifyDataSetChanged();
                }catch (Exception ex){
                    Toast.makeText(MessageListActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                // pageNum is left unchanged on error, so the next load-more asks for the same page
                // again.
                mRefresh.finishRefresh();
                mRecyclerView.loadMoreComplete();//上拉加载完成
                Toast.makeText(MessageListActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The empty view is shown whenever beanList holds no rows at the moment this
                // callback runs, and hidden otherwise.
                if (beanList.size() <= 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }

            }
        }, pageNum, pageSize, String.valueOf(type));
    }

    private void recyclerData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // The Lottie header goes on the SmartRefreshLayout, which owns pull-to-refresh. The
        // XRecyclerView's own pull refresh is disabled below, so it handles only load-more.
        setHeader(mRefreshLottieHeader = new MyRefreshLottieHeader(this));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//调为垂直布局
        // Adds spacing of 10 between items through SpacesItemDecoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
        mRecyclerView.setLayoutManager(linearLayoutManager);//必须设置 动态布局器
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(false);
        // The adapter receives beanList itself plus the list type, so rows change only through
        // that list.
        adapter = new MessageAdapter(MessageListActivity.this, beanList, type);
        mRecyclerView.setAdapter(adapter);

        mRefresh.setOnRefreshListener(this);
    }

    private void setHeader(RefreshHeader header) {
        // Any refresh in progress is finished before the header is swapped.
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
        mRefresh.setRefreshHeader(header);
    }


    @Override
    public void onLoadMore() {
        // Requests the page held in pageNum. Load-more is switched off after the last page, which
        // keeps -1 from being requested this way.
        getMessagelist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from an UPDATE_CODE request marks the remembered message read; any other
        // return leaves the rows as they were.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == UPDATE_CODE) {
                    for (MessagelistBean bean : beanList) {
                        if (bean.getMessageId().equals(messagelistBean.getMessageId())) {
                            bean.setStatus(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 2000 ms delay, paging restarts at page 1 and the list reloads; finishRefresh in
        // the request callbacks ends the header animation.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getMessagelist();
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
    }
}
