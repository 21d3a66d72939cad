/*
 * Shows a paged list of comments from MineController.getCommentOriganize, with pull-to-refresh
 * from the SmartRefreshLayout and load-more from the XRecyclerView, both feeding getOriganzieData.
 * The callbacks share pageNum and list with the rest of the fragment: page 1 replaces the rows,
 * later pages append, and the last page sets pageNum to -1 and turns load-more off. Each request
 * remembers the page it asked for, and a response whose page no longer matches pageNum is dropped.
 * A long press opens a bottom sheet whose confirmed delete goes through
 * WorkDetailController.DelCourseComments and then reloads page 1.
 */
package com.evnelia.pictures.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpacesItemDecoration;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.lottied.MyRefreshLottieHeader;
import com.evnelia.pictures.adapter.CommentOriganizeAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.DelCourseCommentAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.CommentOriganizePageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * Listens to the recycler for load-more and to main_refresh for pulls; each of the two interfaces
 * supplies its own onRefresh overload.
 */
public class CommentOriganizeFragment extends BaseFragment implements XRecyclerView.LoadingListener,OnRefreshListener {

    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.recycler_list)
    XRecyclerView recycler_list;
    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * 每页大小
     */
    private int pageSize = 10;
    //下拉刷新头部
    MyRefreshLottieHeader mRefreshLottieHeader;
    /**
     * Created on the first load and reused for every later page request.
     */
    MineController mineController;
    /**
     * Rows drawn by the adapter, which gets this reference at setup; updates clear, append to or
     * edit it in place and then call notifyDataSetChanged.
     */
    private List<CommentOriganizePageBean.CommentOriganzielistBean> list=new ArrayList<>();
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    CommentOriganizeAdapter adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comment_origanize;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView(View contentView) {
        //设置布局方式
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(manager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        //间隔
        recycler_list.addItemDecoration(new SpacesItemDecoration(11));

        //设置适配器
        adapter = new CommentOriganizeAdapter(getContext(), list);
        recycler_list.setAdapter(adapter);
        recycler_list.setLoadingListener(this);
        // The recycler's own pull-to-refresh is off, so pulls come only through main_refresh and
        // onRefresh(RefreshLayout).
        recycler_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        //获取数据
        getOriganzieData();
        adapter.setLongClick(new CommentOriganizeAdapter.MyOnLongClick() {
            @Override
            public void LongClickDel(int position) {
                showBottomDialog(position);
            }
        });

    }

    private void getOriganzieData() {
        if (mineController==null){
            mineController=new MineController();
        }
        // Example: load-more sends page 3, and a refresh then sets pageNum to 1 before that
        // response arrives; the page-3 rows are dropped instead of being appended to the refreshed
        // list.
        final int requestPage = pageNum;
        mineController.getCommentOriganize(new BaseController.UpdateViewCommonCallback<CommentOriganizePageBean>() {
            @Override
            public void onSuccess(CommentOriganizePageBean result) {
                super.onSuccess(result);
                try {
                    // A response for a page other than the current one is out of date.
                    if (requestPage != pageNum) {
                        // Only the load-more indicator is ended here; main_refresh keeps running
                        // until the newer request's response finishes it.
                        recycler_list.loadMoreComplete();
                        return;
                    }
                    main_refresh.finishRefresh();
                    recycler_list.loadMoreComplete();
                    // A page-1 response, whether from the first load, a refresh or a delete,
                    // replaces the rows instead of appending.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    // Example with getPages() of 2: after page 1, pageNum is 2 and load-more is
                    // still on. The response for page 2 sets it to -1 and turns load-more off
                    // until a refresh.
                    if (pageNum < result.getPages()) {
                        pageNum++;
                        recycler_list.setLoadingMoreEnabled(true);
                        //还有数据可以加载
                    } else {
                        //没有数据可以加载，禁止上拉加载更多
                        pageNum = -1;
                        // With getPages() of 0, the first response also lands here, which leaves
                        // pageNum at -1 and the list empty, so onFinished shows ll_empty.
                        recycler_list.setLoadingMoreEnabled(false);
                    }
                    // The rows are appended only after the page counter has been updated.
                    list.addAll(result.getList());
                    adapter.notifyDataSetChanged();

                }catch (Exception e){

                }
            }

                @Override
            public void onError(IException ex) {
                super.onError(ex);
                // A failure keeps pageNum and the rows, so the next attempt asks for the same page
                // again.
                main_refresh.finishRefresh();
                recycler_list.loadMoreComplete();
            }

                @Override
            public void onFinished() {
                super.onFinished();
                // When the request is over, shows ll_empty if there are no rows and hides it
                // otherwise.
                if(list.size()==0||list==null){
                    ll_empty.setVisibility(View.VISIBLE);
                }else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        },pageNum, pageSize);
    }

    @Override
    public void onRefresh() {
        // Recycler-side refresh; it resets to page 1 in the same way a pull does.
        pageNum = 1;
        getOriganzieData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the current pageNum, which the last successful response has already moved to
        // the next page.
        getOriganzieData();
    }
    private void setHeader(RefreshHeader header) {
        // Ends any running refresh before the header is swapped.
        if(main_refresh.isRefreshing()){
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }
    /**
     * Created on the first confirmed delete and reused for later ones.
     */
    private WorkDetailController workDetailController;
    /**
     * The sheet opened most recently; the delete callbacks close it through this field.
     */
    Dialog dialog;
    /**
     * Builds a full-width bottom sheet from popup_layout with only delete and cancel, and binds
     * delete to a confirm dialog for the comment at this position.
     */
    private void showBottomDialog(int position) {
        dialog = new Dialog(getContext(), R.style.BottomDialog);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        //设置取消事件监听
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });
        TextView tv_take = contentView.findViewById(R.id.tv_take);
        TextView tv_take2 = contentView.findViewById(R.id.tv_bumle);  //删除
        TextView tv_take3 = contentView.findViewById(R.id.tv_cancle);
        View v_two = contentView.findViewById(R.id.v_two);
        // The first action and the v_two divider are hidden, and tv_bumle becomes the delete
        // button.
        tv_take.setVisibility(View.GONE);
        tv_take2.setText("删除");
        v_two.setVisibility(View.GONE);
        tv_take3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_take2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("删除");
                builder.setMessage("确定要删除本评论吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Inside this listener, the name dialog refers to the confirm dialog's
                        // parameter, which shadows the field; the sheet is reached as
                        // CommentOriganizeFragment.this.dialog.
                        dialog.dismiss();
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        // Sends the comment id of the long-pressed row together with the current
                        // user id from UserUtils.
                        workDetailController.DelCourseComments(new BaseController.UpdateViewCommonCallback<DelCourseCommentAPI>() {
                            @Override
                            public void onSuccess(DelCourseCommentAPI result) {
                                super.onSuccess(result);
                                CommentOriganizeFragment.this.dialog.dismiss();
                                // Closes the confirm dialog through the parameter, after the sheet
                                // has been closed.
                                dialog.dismiss();
                                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                // Reloads page 1 so that the rebuilt list no longer shows the
                                // deleted comment.
                                pageNum = 1;
                                getOriganzieData();
                            }

                            @Override
                            public void onError(IException ex) {
                                // On failure the sheet stays open and the rows are unchanged; only
                                // the error message is shown.
                                super.onError(ex);
                                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, list.get(position).getCommentId(), UserUtils.getUserId(App.getAppContext()));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // No parameter named dialog exists here, so this line closes the sheet
                        // field, and the next line closes the confirm dialog.
                        dialog.dismiss();
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms after the pull and then reloads page 1; the header animates until a
        // callback calls finishRefresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getOriganzieData();
            }
        }, 2000);
    }
}
