/*
 * Shows comments fetched page by page from MineController.GetCopyComment in an XRecyclerView
 * inside a SmartRefreshLayout. The SmartRefreshLayout handles pull-to-refresh and the recycler
 * handles load-more, and both go through getData. getData's callbacks share pageNum and
 * myCourseCommentBeans with the rest of the fragment: page 1 replaces the rows, later pages
 * append, and the last page sets pageNum to -1 and turns load-more off. A long press opens a
 * bottom sheet whose delete, once confirmed, removes the comment through WorkDetailController and
 * reloads from page 1. When course detail returns RESULT_OK, the study count of the matching rows
 * is raised in place, without a reload.
 */
package com.evnelia.pictures.fragment;

import android.app.Activity;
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
import com.evnelia.pictures.activity.CourseDetailActivity;
import com.evnelia.pictures.adapter.MyCourseAdapter;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.DelCourseCommentAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.MyCopyCommentPageBean;
import com.evnelia.pictures.bean.MyCourseCommentBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * Listens to the recycler for load-more and to main_refresh for pulls; the two listener interfaces
 * each declare an onRefresh, one with no argument and one taking a RefreshLayout.
 */
public class CommentCopyFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnRefreshListener {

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
     * Created on the first getData call and reused for every later request.
     */
    MineController mineController;
    /**
     * Rows drawn by the adapter, which receives this reference at setup; every update clears,
     * appends to or edits this list in place and then calls notifyDataSetChanged, rather than
     * replacing the list.
     */
    private List<MyCourseCommentBean> myCourseCommentBeans = new ArrayList<>();
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    MyCourseAdapter myCourseAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comment_copy;
    }

    /**
     * Left empty; the setup that uses the bound views is done in onActivityCreated.
     */
    @Override
    protected void initView(View contentView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Wires the layout manager, header, spacing, adapter and both listeners, then starts the
        // page-1 load and attaches the row click handlers.
        super.onActivityCreated(savedInstanceState);
        //设置布局方式
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(manager);
        mRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        setHeader(mRefreshLottieHeader);
        //间隔
        recycler_list.addItemDecoration(new SpacesItemDecoration(11));

        //设置适配器
        myCourseAdapter = new MyCourseAdapter(getContext(), myCourseCommentBeans);
        recycler_list.setAdapter(myCourseAdapter);
        recycler_list.setLoadingListener(this);
        // The recycler's own pull-to-refresh is off, so pulls reach this fragment only through
        // main_refresh and onRefresh(RefreshLayout).
        recycler_list.setPullRefreshEnabled(false);
        main_refresh.setOnRefreshListener(this);
        //获取数据
        getData();
        // Each handler reads the row at the given position from myCourseCommentBeans, so adapter
        // positions must follow that list's order.
        myCourseAdapter.setMyCommentOnclick(new MyCourseAdapter.MyCommentOnclick() {
            @Override
            public void OnArtHomeClick(int position) {
                //跳转作家主页
                startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid", myCourseCommentBeans.get(position).getUserId()));
            }

            // Launched with UPDATE_CODE so that onActivityResult can raise the study count when
            // the detail screen returns RESULT_OK with a cid.
            @Override
            public void onCopyCourseClick(int position) {
                //跳转摹本课程详情
                startActivityForResult(new Intent(getContext(), CourseDetailActivity.class)
                        .putExtra("courseId", myCourseCommentBeans.get(position).getCid())
                        .putExtra("studyCount", myCourseCommentBeans.get(position).getStudyCount()), UPDATE_CODE);
            }
        });
        // A long press opens the delete sheet for that row's position.
        myCourseAdapter.setOnLongClick(new MyCourseAdapter.MyOnLongClick() {
            @Override
            public void onLongClick(int position) {
                showBottomDialog(position);
            }
        });
    }

    /**
     * Holds the sheet opened most recently; the delete success callback closes it through this
     * field, since the confirm listener's own parameter is the confirm dialog.
     */
    Dialog dialog;

    /**
     * Builds a bottom sheet from popup_layout with only delete and cancel, and binds delete to a
     * confirm dialog for the comment at this position.
     */
    private void showBottomDialog(int position) {
        dialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sets the sheet to the full screen width before it is shown at the bottom.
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
        // The first action and the v_two divider are hidden, and tv_bumle is relabelled as the
        // delete button.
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
                        dialog.dismiss();
                        // Created on the first delete and kept for any later deletes.
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        // Sends the comment id of the long-pressed row together with the current
                        // user id from UserUtils.
                        workDetailController.DelCourseComments(new BaseController.UpdateViewCommonCallback<DelCourseCommentAPI>() {
                            @Override
                            public void onSuccess(DelCourseCommentAPI result) {
                                super.onSuccess(result);
                                CommentCopyFragment.this.dialog.dismiss();
                                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                // Reloads from page 1, whose response clears the list before
                                // adding rows, so the rebuilt list no longer shows the deleted
                                // comment.
                                pageNum = 1;
                                getData();
                            }

                            @Override
                            public void onError(IException ex) {
                                // On failure the sheet stays open and the rows are unchanged; only
                                // the error message is shown.
                                super.onError(ex);
                                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, myCourseCommentBeans.get(position).getCommentId(), UserUtils.getUserId(App.getAppContext()));

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * 设置头部
     * @param header
     */
    private void setHeader(RefreshHeader header) {
        // Ends any refresh that is running before the header is swapped.
        if(main_refresh.isRefreshing()){
            main_refresh.finishRefresh();
        }
        main_refresh.setRefreshHeader(header);
    }

    /**
     * Request code that ties the course-detail launch to the branch in onActivityResult.
     */
    public static final int UPDATE_CODE=120; //拿到这个请求码
    //    此方法返回code判断是否更新状态
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK combined with UPDATE_CODE is handled, and that branch reads a cid extra
        // from data.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == UPDATE_CODE) {
                    String stringExtra = data.getStringExtra("cid");
                    // Each row whose cid equals the returned one is raised by one, so two listed
                    // comments on the same course both change, for example from 5 to 6.
                    for (MyCourseCommentBean myCopyCommentBean : myCourseCommentBeans) {
                        if (myCopyCommentBean.getCid().equals(stringExtra)){
                            myCopyCommentBean.setStudyCount(myCopyCommentBean.getStudyCount()+1);
                        }
                    }
                    myCourseAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Requests page pageNum with pageSize rows; the callbacks decide whether the response replaces
     * or extends the rows.
     */
    private void getData() {
        if (mineController == null) {
            mineController = new MineController();
        }
            mineController.GetCopyComment(new BaseController.UpdateViewCommonCallback<MyCopyCommentPageBean>() {
                @Override
                public void onSuccess(MyCopyCommentPageBean result) {
                    super.onSuccess(result);
                    try {
                        // Both indicators are ended here, whichever of pull or load-more started
                        // the request.
                        main_refresh.finishRefresh();
                        recycler_list.loadMoreComplete();
                        // A page-1 response, whether from the first load, a refresh or a delete,
                        // replaces the rows instead of appending.
                        if (pageNum == 1) {
                            myCourseCommentBeans.clear();
                        }
                        // Example with getPages() of 3: the response for page 3 fails this check,
                        // sets pageNum to -1 and turns load-more off. Only a refresh sets it back
                        // to 1.
                        if (pageNum < result.getPages()) {
                            pageNum++;
                            recycler_list.setLoadingMoreEnabled(true);
                            //还有数据可以加载
                        } else {
                            //没有数据可以加载，禁止上拉加载更多
                            pageNum=-1;
                            // With getPages() of 0 or 1, the first response already lands here; an
                            // empty first page leaves load-more off, and onFinished then shows
                            // ll_empty.
                            recycler_list.setLoadingMoreEnabled(false);
                        }
                        myCourseCommentBeans.addAll(result.getList());
                        myCourseAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Any exception while the response is applied is only logged, and the rows
                        // keep whatever state they had reached.
                        Log.i("错误异常", e.toString());
                    }
                }

                @Override
                public void onError(IException ex) {
                    // A failure leaves pageNum and the rows untouched, so the next load-more or
                    // refresh asks for the same page again.
                    super.onError(ex);
                    main_refresh.finishRefresh();
                    recycler_list.loadMoreComplete();
                }

                @Override
                public void onFinished() {
                    // When the request is over, shows ll_empty if there are no rows and hides it
                    // otherwise.
                    super.onFinished();
                    if (myCourseCommentBeans.size() == 0 || myCourseCommentBeans == null) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
            }, pageNum, pageSize);
    }

    @Override
    public void onRefresh() {
        // Recycler-side refresh; it resets to page 1 in the same way a pull does.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the current pageNum, which the last successful response has already moved to
        // the next page.
        getData();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms after the pull and then reloads page 1; the header keeps animating until
        // getData's callbacks call finishRefresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                getData();
            }
        }, 2000);
    }
    /**
     * Created on the first confirmed delete and reused for later ones.
     */
    private WorkDetailController workDetailController;
}
