/*
 * Lists the user's own comments page by page and lets a long press delete one. All setup happens
 * in onActivityCreated, because initView is empty: layout, refresh header, adapter, listeners and
 * the first load. getCommentData asks MineController for page pageNum, and its callback clears,
 * appends and advances pageNum before showing or hiding the empty layout. Taps on an item open the
 * artist's home or the artwork detail. A long press opens a bottom sheet and then a confirm
 * dialog, and a confirmed delete goes through WorkDetailController and then reloads page 1.
 */
package com.evnelia.pictures.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.adapter.MyCommentAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.DelCommentAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.CommentsPageBean;
import com.evnelia.pictures.bean.MyCommentsBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class CommentArtFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnRefreshListener {

    @BindView(R.id.main_refresh)
    SmartRefreshLayout main_refresh;
    @BindView(R.id.recycler_list)
    XRecyclerView recycler_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    MyCommentAdapter myCommentAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Held by the adapter and changed only in place. Clearing, appending and the position lookups
     * in the click and delete handlers all go through this list.
     */
    private List<MyCommentsBean> list = new ArrayList<>();
    MineController mineController;
    MyRefreshLottieHeader mRefreshLottieHeader;
    Dialog mCameraDialog;
    /**
     * Created on the first confirmed delete only.
     */
    private WorkDetailController workDetailController;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comment_art;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);
        setHeader(mRefreshLottieHeader = new MyRefreshLottieHeader(getContext()));
        recycler_list.addItemDecoration(new SpacesItemDecoration(11));
        myCommentAdapter = new MyCommentAdapter(getContext(), list);
        recycler_list.setAdapter(myCommentAdapter);
        recycler_list.setLoadingListener(this);
        // Pull-down belongs to SmartRefreshLayout, and XRecyclerView only loads more.
        recycler_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        getCommentData();
        myCommentAdapter.setCommentOnclick(new MyCommentAdapter.MyCommentOnclick() {
            @Override
            public void OnArtHomeClick(int position) {
                // The position indexes list, so the extras come from the comment as it is held at
                // tap time.
                startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid", list.get(position).getUserId()));
            }

            @Override
            public void onWorkDetailClick(int position) {
                startActivity(new Intent(getContext(), ArtworksDetailActivity.class).putExtra("workId", list.get(position).getArtId()));
            }
        });
        myCommentAdapter.setOnLongClick(new MyCommentAdapter.MyOnLongClick() {
            @Override
            public void onLongClick(int position) {
                showBottomDialog(position);
            }
        });
    }

    private void getCommentData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // The current pageNum and pageSize are sent with the request. pageNum changes only later,
        // inside the callback.
        mineController.GetMyComment(new BaseController.UpdateViewCommonCallback<CommentsPageBean>() {

            @Override
            public void onSuccess(CommentsPageBean artistsHotBeans) {
                super.onSuccess(artistsHotBeans);
                // Any exception while applying the page is only logged. The list keeps whatever
                // changes were made before the failure, and notifyDataSetChanged is skipped.
                try {
                    main_refresh.finishRefresh();
                    recycler_list.loadMoreComplete();
                    // Unlike the collected-works list, clearing here depends on the local pageNum.
                    // That value is still the requested page, because it is advanced only below.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    // Same paging rule as for collected works. The first response with pageNum
                    // at or above pages sets -1 and turns off load-more.
                    if (pageNum < artistsHotBeans.getPages()) {
                        pageNum++;
                        recycler_list.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        recycler_list.setLoadingMoreEnabled(false);
                    }
                    list.addAll(artistsHotBeans.getList());
                    myCommentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.i("错误异常", e.toString());
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                main_refresh.finishRefresh();
                recycler_list.loadMoreComplete();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // The placeholder shows when no comments are held.
                if (list.size() != 0&&list!=null) {
                    ll_empty.setVisibility(View.GONE);
                }else{
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        }, pageNum, pageSize);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getCommentData();
    }

    @Override
    public void onLoadMore() {
        getCommentData();
    }

    private void setHeader(RefreshHeader header) {
        if (main_refresh.isRefreshing()) {
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    /**
     * Opens a full-width bottom sheet whose only action is delete for the comment at position. The
     * position is captured by the listeners and read again only when the deletion is confirmed.
     */
    private void showBottomDialog(int position) {
        mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        View root = LayoutInflater.from(getContext()).inflate(
                R.layout.popup_layout, null);
        mCameraDialog.setContentView(root);
        mCameraDialog.setCanceledOnTouchOutside(true);// 如果是false，代表点击外面不会消失
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        root.setLayoutParams(layoutParams);
        mCameraDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCameraDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mCameraDialog.show();
        TextView tv_take = root.findViewById(R.id.tv_take);
        TextView tv_bumle = root.findViewById(R.id.tv_bumle); // 删除
        TextView tv_cancle = root.findViewById(R.id.tv_cancle); //取消
        View v_two = root.findViewById(R.id.v_two);
        // Hides the first action and its divider, leaving only delete and cancel.
        tv_take.setVisibility(View.GONE);
        v_two.setVisibility(View.GONE);
        tv_bumle.setText("删除");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        // Delete does not act at once; it opens a second dialog that asks for confirmation.
        tv_bumle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // 给AlertDialog的对话框控制一些属性
                builder.setTitle("删除");
                builder.setMessage("确定要删除本评论吗？");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The confirm dialog closes before the request is sent, but the bottom
                        // sheet stays open until the request succeeds or fails.
                        dialog.dismiss();
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        // Deletes by the comment id at position and the signed-in user id from
                        // UserUtils.
                        workDetailController.DelComments(new BaseController.UpdateViewCommonCallback<DelCommentAPI>() {
                            @Override
                            public void onSuccess(DelCommentAPI delCommentAPI) {
                                super.onSuccess(delCommentAPI);
                                mCameraDialog.dismiss();
                                dialog.dismiss();
                                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                // After a delete the list reloads from page 1. Resetting pageNum
                                // makes the first reply clear the old items.
                                pageNum = 1;
                                getCommentData();
                            }

                            @Override
                            public void onError(IException ex) {
                                super.onError(ex);
                                mCameraDialog.dismiss();
                                dialog.dismiss();
                                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, list.get(position).getCommentId(), UserUtils.getUserId(App.getAppContext()));

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel closes both the confirm dialog and the bottom sheet.
                        mCameraDialog.dismiss();
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms before reloading page 1, and the header stays visible until the callback
        // finishes the refresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getCommentData();
            }
        }, 2000);
    }
}
