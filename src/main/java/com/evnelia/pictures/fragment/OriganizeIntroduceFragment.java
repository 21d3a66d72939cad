/*
 * Shows an organization's introduction text, a life-time list collapsed to its first SHOW_NUM
 * entries until "more" is tapped, and a paged list of VIP comments that can be added to and
 * deleted. onActivityCreated reads organizeId from the hosting activity's intent, wires both lists
 * and starts two requests: FindDataController.OriganizeIntroduce fills the intro and life-time
 * entries, and WorkDetailController.GetOriganizeCommentList fills commentModels one page at a
 * time. pageNum is shared state: refresh, a posted comment and a deletion reset it to 1 so the
 * next response replaces the list, while load-more reuses the value left by the last success. The
 * lists given to the adapters are only cleared and refilled in place, then followed by
 * notifyDataSetChanged.
 */
package com.evnelia.pictures.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.adapter.LifetimeAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.DelCourseCommentAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.LifeTimeAdapter;
import com.evnelia.pictures.bean.LifeTimeBean;
import com.evnelia.pictures.bean.LifetimeModel;
import com.evnelia.pictures.bean.VIPCommentPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class OriganizeIntroduceFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.tv_introducetitle)
    TextView tv_introducetitle;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_introduce)
    LinearLayout ll_introduce;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.recy_data)
    RecyclerView recy_data;
    @BindView(R.id.lv_data)
    XRecyclerView lv_data;
    @BindView(R.id.ll_organize)
    LinearLayout ll_organize;
    @BindView(R.id.ll_artistComment)
    LinearLayout ll_organizeComment;
    @BindView(R.id.ll_lifeTime)
    LinearLayout ll_lifeTime;
    /**
     * Created lazily on first use in RecyclerIntroduceData.
     */
    FindDataController controller;
    LifetimeAdapter lifetimeAdapter;
    /**
     * Full life-time list from the last response; lifehideModels below is the part actually shown
     * by lifetimeAdapter.
     */
    private List<LifetimeModel> lifetimeModels = new ArrayList<>();
    private List<LifetimeModel> lifehideModels = new ArrayList<>();
    /**
     * Backing list of the comment adapter; page 1 replaces it, later pages append to it.
     */
    private List<VIPCommentPageBean.VIPCommentListBean> commentModels = new ArrayList<>();
    private static final int SHOW_NUM = 2;
    private String organizeId;
    LifeTimeAdapter adapter;
    /**
     * pageNum is the next page to request, adjusted after every successful comment response;
     * pageSize stays 10.
     */
    private int pageNum = 1, pageSize = 10;
    Dialog bottomDialog;
    /**
     * Shared by the list, add and delete requests and created by whichever of them runs first.
     */
    WorkDetailController workDetailController;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_life_time;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Null when the intent has no such extra; the same value is passed to every request in
        // this fragment.
        organizeId = getActivity().getIntent().getStringExtra("organizeId");
        tv_introducetitle.setText("机构简介");
        ll_organize.setVisibility(View.GONE);
        // The comment row is shown only when the stored identity is exactly "VIP"; an empty or any
        // other identity hides it.
        if (!TextUtils.isEmpty(UserUtils.getIdentity(App.getAppContext()))) {
            if (UserUtils.getIdentity(App.getAppContext()).equals("VIP")) {
                ll_organizeComment.setVisibility(View.VISIBLE);
                ll_organizeComment.setOnClickListener(this);
            } else {
                ll_organizeComment.setVisibility(View.GONE);
            }
        } else {
            ll_organizeComment.setVisibility(View.GONE);
        }
        // commentRecyclerData must run before getVIPCommentData, because the response callback
        // uses adapter and the loading state set up there.
        RecyclerIntroduceData();
        ll_more.setOnClickListener(this);
        // Set in every case, but a row left GONE cannot receive taps.
        ll_organizeComment.setOnClickListener(this);
        commentRecyclerData();
        getVIPCommentData();
    }

    /**
     * Requests page pageNum of comments and merges it into commentModels. After a success the list
     * is cleared only if pageNum was 1, then pageNum is compared with data.getSize(): with
     * getSize() = 3, a request for page 1 moves pageNum to 2 and keeps load-more on; page 3 moves
     * it to 4; a request for page 4 moves it back to 3 and turns load-more off. The returned items
     * are appended in both branches.
     */
    private void getVIPCommentData() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.GetOriganizeCommentList(new BaseController.UpdateViewCommonCallback<VIPCommentPageBean>() {
            @Override
            public void onSuccess(VIPCommentPageBean data) {
                super.onSuccess(data);
                try{
                    // Both indicators are stopped first so the list never stays in a loading
                    // state, whichever branch follows.
                    lv_data.refreshComplete();
                    lv_data.loadMoreComplete();
                    if (pageNum == 1) {
                        commentModels.clear();
                    }
                    if (pageNum <= data.getSize()) {
                        pageNum++;
                        lv_data.setLoadingMoreEnabled(true);
                    } else {
                        pageNum--;
                        lv_data.setLoadingMoreEnabled(false);
                    }
                    commentModels.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(IException exception) {
                super.onError(exception);
                // A failed request also ends the loading indicators, leaves pageNum unchanged and
                // keeps the current items.
                lv_data.refreshComplete();
                lv_data.loadMoreComplete();
                Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, pageNum, pageSize, organizeId);
    }

    /**
     * Sets up the comment list: pull-to-refresh is switched off, load-more at the end reaches
     * onLoadMore through this fragment, and a long press opens the delete menu for that adapter
     * position.
     */
    private void commentRecyclerData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        lv_data.setLayoutManager(linearLayoutManager);
        lv_data.setPullRefreshEnabled(false);
        adapter = new LifeTimeAdapter(getContext(), commentModels);
        lv_data.setAdapter(adapter);
        adapter.setOnLongClickListener(new LifeTimeAdapter.MyOnLongClickListener() {
            @Override
            public void OnLongClick(int position) {
                showBottomDialog(position);
            }
        });
        lv_data.setLoadingListener(this);
    }

    /**
     * Binds the life-time adapter to lifehideModels and then fetches the introduction. An empty
     * introduction hides its block, and an empty life-time list hides that section. With more than
     * two entries only the first SHOW_NUM are copied and "more" is shown: five entries give two
     * visible rows until showItem copies all five. With two or fewer, all are copied and ll_more
     * keeps whatever visibility it already has.
     */
    private void RecyclerIntroduceData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        lifetimeAdapter = new LifetimeAdapter(getContext(), lifehideModels, 0);
        recy_data.setLayoutManager(linearLayoutManager);
        recy_data.setAdapter(lifetimeAdapter);
        if (controller == null) {
            controller = new FindDataController();
        }
        controller.OriganizeIntroduce(new BaseController.UpdateViewCommonCallback<LifeTimeBean>() {
            @Override
            public void onSuccess(LifeTimeBean data) {
                super.onSuccess(data);
                if (TextUtils.isEmpty(data.getIntroduction())) {
                    ll_introduce.setVisibility(View.GONE);
                } else {
                    ll_introduce.setVisibility(View.VISIBLE);
                    tv_introduce.setText(data.getIntroduction());
                }
                if (data.getUserLifeListVo().size() == 0) {
                    ll_lifeTime.setVisibility(View.GONE);
                } else {
                    ll_lifeTime.setVisibility(View.VISIBLE);
                    lifetimeModels.clear();
                    lifetimeModels.addAll(data.getUserLifeListVo());
                    // Show only the first SHOW_NUM entries until "more" is tapped
                    if (lifetimeModels.size() > 2) {
                        lifehideModels.clear();
                        for (LifetimeModel model : lifetimeModels
                        ) {
                            lifehideModels.add(model);
                            if (lifehideModels.size() == SHOW_NUM) {
                                ll_more.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    } else {
                        lifehideModels.clear();
                        lifehideModels.addAll(lifetimeModels);
                    }
                    lifetimeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(IException exception) {
                super.onError(exception);
            }
        }, organizeId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Expands to the full list and hides the button, so it can be used once per load.
            case R.id.ll_more:
                showItem();
                ll_more.setVisibility(View.GONE);
                break;
            // ll_organizeComment is bound to this id, so taps on the comment row arrive here.
            case R.id.ll_artistComment:
                showReplyDialog();
                break;
        }
    }

    /**
     * Replaces the shown subset with every entry in lifetimeModels.
     */
    public void showItem() {
        lifehideModels.clear();
        lifehideModels.addAll(lifetimeModels);
        lifetimeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new bottom sheet on each call, stretched to the full screen width, with a text
     * field for a new comment. Whitespace-only input is rejected with a toast; otherwise the sheet
     * closes and the untrimmed text is sent with organizeId. On success pageNum goes back to 1, so
     * the reload replaces the comment list and the new comment appears.
     */
    public void showReplyDialog() {
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) inflate.findViewById(R.id.dialog_comment_et);
        final TextView commentButton = (TextView) inflate.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("来过留下什么呢？");
        bottomDialog.setContentView(inflate);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bottomDialog.dismiss();
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(commentText.getText().toString().trim())) {
                    bottomDialog.dismiss();
                    if (workDetailController == null) {
                        workDetailController = new WorkDetailController();
                    }
                    workDetailController.AddOriganizeComment(new BaseController.UpdateViewCommonCallback<String>() {
                        @Override
                        public void onSuccess(String time) {
                            super.onSuccess(time);
                            Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                            pageNum = 1;
                            getVIPCommentData();
                        }

                        @Override
                        public void onError(IException exception) {
                            super.onError(exception);
                            Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, organizeId, commentText.getText().toString());
                } else {
                    Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Resetting to page 1 makes the next response clear the list before adding items.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getVIPCommentData();
    }

    @Override
    public void onLoadMore() {
        getVIPCommentData();
    }

    /**
     * The long-press menu, kept in a field so the delete callbacks can close it.
     */
    Dialog dialog;

    /**
     * Reuses the popup layout as a one-item menu by hiding tv_take and the v_two divider and
     * relabelling tv_bumle as delete. Confirming sends the comment id at position together with
     * the current user id. The position is read only when the confirm button is tapped. A
     * successful delete closes both dialogs and reloads from page 1; cancel only closes them.
     */
    private void showBottomDialog(final int position) {
        dialog = new Dialog(getContext(), R.style.BottomDialog);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });
        TextView tv_take = (TextView) inflate.findViewById(R.id.tv_take);
        TextView tv_bumle = (TextView) inflate.findViewById(R.id.tv_bumle);
        View v_two = inflate.findViewById(R.id.v_two);
        tv_take.setVisibility(View.GONE);
        tv_bumle.setText("删除");
        v_two.setVisibility(View.GONE);
        tv_bumle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("删除");
                builder.setMessage("确定要删除本评论吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        workDetailController.DelCourseComments(new BaseController.UpdateViewCommonCallback<DelCourseCommentAPI>() {
                            @Override
                            public void onSuccess(DelCourseCommentAPI data) {
                                super.onSuccess(data);
                                dialog.dismiss();
                                dialogInterface.dismiss();
                                Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                                pageNum = 1;
                                getVIPCommentData();
                            }

                            @Override
                            public void onError(IException exception) {
                                super.onError(exception);
                                Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, commentModels.get(position).getCommentId(), UserUtils.getUserId(App.getAppContext()));
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
    }
}
