/*
 * Shows the user's viewing history as a two-column staggered grid of works, loaded page by page
 * through MineController.getWorklist. The first load, pull-to-refresh on the SmartRefreshLayout
 * and the clear action each set pageNum to 1 and call getWorksData, while scrolling to the end
 * calls onLoadMore, which asks for whatever page pageNum holds. On a reply, the callback clears
 * originallistModels on page 1, advances pageNum or sets it to -1, appends the rows and notifies
 * the adapter that was given that list. Tapping an item opens ArtworksDetailActivity with that
 * row's id.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.util.Log;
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
import com.evnelia.pictures.adapter.OriginallistkAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.httpapi.ClearWorksAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.OriginalPageBean;
import com.evnelia.pictures.bean.OriginallistModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class ArtistHistoryActivity extends BaseActivity implements  XRecyclerView.LoadingListener, View.OnClickListener,OnRefreshListener {

    /**
     * Receives originallistModels when built in initData; the request callback changes that list
     * and then calls notifyDataSetChanged.
     */
    OriginallistkAdapter adapter;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_focuse)
    TextView tv_focuse;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.pull_list)
    XRecyclerView mLRecyclerView;
    /**
     * Created in initData and installed as the SmartRefreshLayout header through setHeader.
     */
    MyRefreshLottieHeader mRefreshLottieHeader;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Rows shown in the grid; item clicks index into it by adapter position, so it has to stay in
     * step with what the adapter displays.
     */
    private List<OriginallistModel>originallistModels=new ArrayList<>();
    /**
     * Next page to request. 1 means a fresh load that replaces the list, and -1 is set once the
     * last page has loaded.
     */
    private int pageNum=1;
    /**
     * Created lazily by getWorksData or by the clear action, whichever runs first, and then reused
     * for both kinds of request.
     */
    private MineController mineController;
    /**
     * Rows asked for per page, sent with pageNum on every list request.
     */
    private int pageSize=10;

    @Override
    protected int initLayoutId() {
        return  R.layout.activity_artist_history;
    }

    @Override
    protected void initData() {
        // Sets the screen title and the label of the right-hand action, which onClick handles as
        // the clear button.
        tv_head.setText("鉴赏历史");
        tv_focuse.setText("清空");

        ll_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);


        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mLRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(this);
        setHeader(mRefreshLottieHeader);


        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setNestedScrollingEnabled(false);
        mLRecyclerView.addItemDecoration(new SpaceItemDecore(11,2));

        adapter=new OriginallistkAdapter(this,originallistModels,0);
        mLRecyclerView.setAdapter(adapter);
        mLRecyclerView.setLoadingListener(this);
        // Pull-to-refresh belongs to the outer SmartRefreshLayout; with the recycler's own pull
        // turned off, only its load-more calls back into this class.
        mLRecyclerView.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);

        // Runs with pageNum still 1, so the first reply clears and fills the list.
        getWorksData();

        adapter.setOnItemClickListener(new OriginallistkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent=new Intent(ArtistHistoryActivity.this, ArtworksDetailActivity.class);
                // The id is sent as a String under the "workId" extra.
                intent.putExtra("workId",String.valueOf(originallistModels.get(position).getId()));

                startActivity(intent);
            }
        });

    }

    /**
     * Requests the page held in pageNum and merges the reply into the list; callers set pageNum
     * first, to 1 for a fresh load or leaving it as is for load-more.
     */
    private void getWorksData() {

        if (mineController==null){

            mineController=new MineController();


        }

        // Remembers which page this request was for, to match against pageNum when the reply
        // arrives. Example: a refresh sets pageNum back to 1 while page 3 is in flight; the page 3
        // reply then sees 3 != 1 and is ignored.
        final int requestPage = pageNum;
        mineController.getWorklist(new BaseController.UpdateViewCommonCallback<OriginalPageBean>() {
            @Override
            public void onSuccess(OriginalPageBean originalPageBean) {
                super.onSuccess(originalPageBean);
                // A reply to a page that is no longer the next one wanted is dropped.
                if (requestPage != pageNum) {
                    return;
                }
                try {


                    // Both spinners are stopped on every accepted reply, because either a
                    // pull-refresh or a load-more may have started the request.
                    main_refresh.finishRefresh();
                    mLRecyclerView.loadMoreComplete();
                    if(pageNum==1){

                        originallistModels.clear();
                    }

                    // The paging check runs before the rows are appended. With 3 pages, loads of
                    // pages 1 and 2 move pageNum to 2 and 3, so load-more is still on. The load
                    // of page 3 fails this check, sets -1 and turns load-more off.
                    if (pageNum<originalPageBean.getPages()){
                        pageNum++;
                        mLRecyclerView.setLoadingMoreEnabled(true);

                    }else{

                        pageNum=-1;
                        mLRecyclerView.setLoadingMoreEnabled(false);

                    }

                    // Rows are appended on the last page too, after pageNum has already become -1.
                    originallistModels.addAll(originalPageBean.getList());
                    adapter.notifyDataSetChanged();
                }catch (Exception e){

                    // An exception while applying the reply is only logged; the spinners were
                    // already stopped above.
                    Log.i("异常",e.toString());
                }

            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                // pageNum is left as it was, so the next load-more asks for the same page again.
                main_refresh.finishRefresh();
                mLRecyclerView.loadMoreComplete();

                Toast.makeText(ArtistHistoryActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Chooses the placeholder from the list size alone, not from whether the reply was
                // accepted.
                if (originallistModels.size() == 0 ) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        },pageNum,pageSize);
    }

    private void setHeader(RefreshHeader header) {

        // Any refresh in progress is finished before the new header is installed.
        if ( main_refresh.isRefreshing()){

            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);

    }
    @Override
    public void onRefresh() {

        pageNum=1;
        getWorksData();
    }

    @Override
    public void onLoadMore() {
        getWorksData();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ll_left:

                finish();
                break;
            // Clear action: calls ClearWorkData and, on success, reloads from page 1 so the
            // emptied list and the placeholder show; on error nothing on screen changes.
            case R.id.fl_right:

                if (mineController==null){

                    mineController=new MineController();
                }
                mineController.ClearWorkData(new BaseController.UpdateViewCommonCallback<ClearWorksAPI>() {
                    @Override
                    public void onSuccess(ClearWorksAPI result) {
                        super.onSuccess(result);

                        pageNum=1;
                        getWorksData();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);

                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Waits 2000 ms before reloading page 1; the header keeps spinning until the reply or
        // error calls finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum=1;
                getWorksData();
            }
        },2000);

    }
}
