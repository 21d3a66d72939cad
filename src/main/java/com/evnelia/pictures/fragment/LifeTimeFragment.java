/*
 * Shows the life-history tab of a person's home page: their introduction, a timeline of life
 * entries, their linked organization with a follow toggle, and a paged list of VIP comments. The
 * host calls lifeTimeData with the profile bean, which builds both lists' adapters and then starts
 * the timeline and comment requests. getStatus switches between edit mode (1) and view mode (2).
 * Edits made in started activities, deletions and new comments all reload data through the same
 * fetch methods. The timeline adapter is bound to a truncated copy of the full list, which
 * showItem later expands.
 */
package com.evnelia.pictures.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.BriefIntroductionActivity;
import com.evnelia.pictures.activity.LifeAddActivity;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.adapter.LifetimeAdapter;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.DelCourseCommentAPI;
import com.evnelia.pictures.api.httpapi.LifeDelAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.bean.LifeTimeAdapter;
import com.evnelia.pictures.bean.LifeTimeBean;
import com.evnelia.pictures.bean.LifetimeModel;
import com.evnelia.pictures.bean.OriganizeAttentionBean;
import com.evnelia.pictures.bean.VIPCommentPageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class LifeTimeFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.recy_data)
    RecyclerView recy_data;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_lifeTime)
    LinearLayout ll_lifeTime;
    @BindView(R.id.ll_addlife)
    LinearLayout ll_addlife;
    @BindView(R.id.ll_introduce)
    LinearLayout ll_introduce;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_artistComment)
    LinearLayout ll_artistComment;
    @BindView(R.id.lv_data)
    XRecyclerView lv_data;
    @BindView(R.id.ll_organize)
    LinearLayout ll_organize;
    @BindView(R.id.iv_origanizeHead)
    RoundImageView iv_origanizeHead;
    @BindView(R.id.tv_origanizeName)
    TextView tv_origanizeName;
    @BindView(R.id.ll_organizeFocuse)
    LinearLayout ll_organizeFocuse;
    @BindView(R.id.tv_organizeAttention)
    TextView tv_organizeAttention;
    @BindView(R.id.tv_workArtCount)
    TextView tv_workArtCount;
    @BindView(R.id.ll_origanize)
    LinearLayout ll_origanize;
    @BindView(R.id.iv_origanizeFocuse)
    ImageView iv_origanizeFocuse;
    @BindView(R.id.tv_origanizeFocuse)
    TextView tv_origanizeFocuse;
    /**
     * Full timeline from the last successful fetch; the adapter never sees this list directly.
     */
    private List<LifetimeModel> lifetimeModels = new ArrayList<>();
    /**
     * List the timeline adapter is bound to: either the first SHOW_NUM entries of lifetimeModels
     * or all of them. Deletion positions index into this list.
     */
    private List<LifetimeModel> lifehideModels = new ArrayList<>();
    /**
     * Accumulates VIP comments across pages; cleared only when page 1 arrives.
     */
    private List<VIPCommentPageBean.VIPCommentListBean> commentModels = new ArrayList<>();
    /**
     * Number of timeline entries shown before the "more" row must be tapped.
     */
    private static final int SHOW_NUM = 2;
    LifetimeAdapter lifetimeAdapter;
    LifeTimeAdapter adapter;
    /**
     * pageNum is the next comment page to request; it is set to -1 once the last page has loaded.
     * It is also reset to 1 before each full reload.
     */
    private int pageNum = 1, pageSize = 6;
    private WorkDetailController workDetailController;
    private FindDataController detailController;
    /**
     * Request code for the add-entry and edit-introduction screens; a successful result reloads
     * everything.
     */
    public static final int UPDATE_CODE = 101;
    /**
     * Last timeline response, or null until the first one arrives; the organization click handlers
     * read its organization id.
     */
    LifeTimeBean lifeTimeBean;
    /**
     * Profile being shown; its uid keys every request and decides whether the comment entry is
     * offered.
     */
    ArterHomeBean homeBean;
    /**
     * bottomDialog is the comment-input sheet and dialog is the long-press action sheet; they are
     * kept as fields so nested listeners can dismiss them.
     */
    Dialog bottomDialog, dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Public entry point and also the reload path after an activity result. The comment row is
     * hidden when the profile's uid matches the logged-in user id (an empty id is compared as ""),
     * and shown only for a "VIP" identity otherwise. Each adapter is created before its fetch
     * because the success callbacks touch the adapters. pageNum is reset before the comment fetch
     * so that the list starts again from page 1.
     */
    public void lifeTimeData(ArterHomeBean homeBean) {
        this.homeBean = homeBean;
        if (homeBean.getUid().equals(TextUtils.isEmpty(UserUtils.getUserId(getContext())) ? "" : UserUtils.getUserId(getContext()))) {
            ll_artistComment.setVisibility(View.GONE);
        } else {
            if (UserUtils.getIdentity(getContext()).equals("VIP")) {
                ll_artistComment.setVisibility(View.VISIBLE);
            } else {
                ll_artistComment.setVisibility(View.GONE);
            }
        }
        // The list sits inside an outer scroll, so its own nested scrolling is turned off and the
        // outer view scrolls it.
        recy_data.setHasFixedSize(true);
        recy_data.setNestedScrollingEnabled(false);
        recyclerData();
        getData();
        VIPRecyclerData();
        pageNum = 1;
        getVIPCommentList();
    }

    /**
     * Fetches the timeline for homeBean's uid and applies the response to the introduction,
     * timeline and organization sections. The controller is created lazily and shared with the
     * other requests. A null response shows the empty view and hides the introduction and
     * organization blocks.
     */
    private void getData() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.GetLifetime(new BaseController.UpdateViewCommonCallback<LifeTimeBean>() {
            @Override
            public void onSuccess(final LifeTimeBean bean) {
                super.onSuccess(bean);
                lifeTimeBean = bean;
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getIntroduction())) {
                        ll_introduce.setVisibility(View.GONE);
                    } else {
                        ll_introduce.setVisibility(View.VISIBLE);
                        tv_introduce.setText(bean.getIntroduction());
                    }
                    // Worked case: 5 entries fill lifetimeModels with 5 and lifehideModels with
                    // the first 2 and reveal ll_more. With 2 or fewer entries, all of them are
                    // copied and ll_more keeps its current visibility.
                    if (bean.getUserLifeListVo().size() == 0) {
                        ll_lifeTime.setVisibility(View.GONE);
                        lifetimeModels.clear();
                        lifehideModels.clear();
                        lifetimeAdapter.notifyDataSetChanged();
                    } else {
                        ll_lifeTime.setVisibility(View.VISIBLE);
                        lifetimeModels.clear();
                        lifetimeModels.addAll(bean.getUserLifeListVo());
                        if (lifetimeModels.size() > SHOW_NUM) {
                            lifehideModels.clear();
                            // The loop stops as soon as SHOW_NUM items are copied, and only then
                            // is ll_more shown.
                            for (LifetimeModel model : lifetimeModels) {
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
                        // The adapter is refreshed with the current mode only when there are
                        // entries. An empty response clears both lists and only notifies the adapter.
                        lifetimeAdapter.upStatus(workstatus);
                    }
                    // An organization id of 0 means no linked organization, so the whole block is
                    // hidden.
                    if (bean.getOrganizationId() == 0) {
                        ll_organize.setVisibility(View.GONE);
                    } else {
                        ll_organize.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(bean.getOrganizationHeadPortrait())) {
                            // The avatar is loaded only when a URL is present; otherwise the view
                            // keeps whatever image it already had.
                            Glide.with(getContext()).load(bean.getOrganizationHeadPortrait()).asBitmap().into(iv_origanizeHead);
                        }
                        tv_origanizeName.setText(bean.getOrganizationName());
                        tv_organizeAttention.setText("关注度 " + bean.getAttention());
                        tv_workArtCount.setText("藏品 " + String.valueOf(bean.getArtWorkCount()) + "  签约艺术家 " + String.valueOf(bean.getUserCount()));
                        // The follow state arrives as display text, so it is matched against the
                        // exact followed label to choose the icon.
                        if (bean.getUserIsAttention().equals("已关注")) {
                            iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white);
                            tv_origanizeFocuse.setText("已关注");
                        } else {
                            iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white);
                            tv_origanizeFocuse.setText("关注");
                        }
                    }
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_introduce.setVisibility(View.GONE);
                    ll_organize.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
            }

        }, homeBean.getUid());

    }

    /**
     * Attaches the click listener to the comment row only for a VIP identity. lifeTimeData later
     * changes only the row's visibility, so a non-VIP user who sees the row cannot open the
     * dialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(UserUtils.getIdentity(App.getAppContext()))) {
            if (UserUtils.getIdentity(App.getAppContext()).equals("VIP")) {
                ll_artistComment.setVisibility(View.VISIBLE);
                ll_artistComment.setOnClickListener(this);
            } else {
                ll_artistComment.setVisibility(View.GONE);
            }
        } else {
            ll_artistComment.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the comment list: pull-to-refresh is disabled, and load-more events reach
     * onLoadMore through this fragment. A long press on a comment opens the delete sheet for that
     * position.
     */
    private void VIPRecyclerData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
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
     * Requests comment page pageNum with pageSize 6 for the profile's uid. bean.getSize() is
     * treated as the last page number. Worked case with getSize() 3: pages 1, 2 and 3 each advance
     * pageNum and keep load-more on. The request for page 4 then fails the check, so pageNum
     * becomes -1 and load-more is disabled.
     */
    private void getVIPCommentList() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.GetVIPCommentList(new BaseController.UpdateViewCommonCallback<VIPCommentPageBean>() {
            @Override
            public void onSuccess(VIPCommentPageBean bean) {
                super.onSuccess(bean);
                try {
                    // Both loading indicators are stopped first so that neither stays spinning,
                    // whatever happens below.
                    lv_data.refreshComplete();
                    lv_data.loadMoreComplete();
                    if (pageNum == 1) {
                        commentModels.clear();
                    }
                    if (pageNum <= bean.getSize()) {
                        pageNum++;
                        lv_data.setLoadingMoreEnabled(true);
                    } else {
                        pageNum = -1;
                        lv_data.setLoadingMoreEnabled(false);
                    }
                    // Items are appended even on the final page, because the page check above
                    // decides only what comes next.
                    commentModels.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {

                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                lv_data.refreshComplete();
                lv_data.loadMoreComplete();
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (commentModels.size() == 0) {
                    lv_data.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    lv_data.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }, pageNum, pageSize, homeBean.getUid());
    }

    /**
     * Binds the timeline adapter to lifehideModels with the current mode. The delete callback
     * passes a group position (entry) and child position (sub-item), and both are resolved against
     * lifehideModels.
     */
    private void recyclerData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        lifetimeAdapter = new LifetimeAdapter(getContext(), lifehideModels, workstatus);
        recy_data.setLayoutManager(linearLayoutManager);
        recy_data.setAdapter(lifetimeAdapter);
        lifetimeAdapter.setOnClickListener(new LifetimeAdapter.GroupOnClickListener() {
            @Override
            public void DelGroupClick(int groupPosition, int childPosition) {
                delAblum(groupPosition, childPosition);
            }
        });
    }

    /**
     * Shows a centered confirmation dialog; only the delete button sends a request. The sub-item
     * id is read when the button is pressed, so the positions must still match lifehideModels at
     * that moment.
     */
    private void delAblum(final int groupposition, final int childPosition) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.dialog);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.del_dialog, null);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_del = (Button) view.findViewById(R.id.btn_del);
        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
        // Clearing this flag lets the dialog window take input-method focus, which it lacks by
        // default.
        alertDialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog1.getWindow().setContentView(view);
        alertDialog1.getWindow().setGravity(Gravity.CENTER);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }
                workDetailController.DelLifeTime(new BaseController.UpdateViewCommonCallback<LifeDelAPI>() {
                    @Override
                    public void onSuccess(LifeDelAPI api) {
                        super.onSuccess(api);
                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        // After a deletion the timeline is fetched again. This truncates it back
                        // to SHOW_NUM entries, and the comment page counter is reset as well.
                        pageNum = 1;
                        getData();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, lifehideModels.get(groupposition).getUserLifeSecondResponses().get(childPosition).getId());
            }
        });
    }

    /**
     * Expands the bound list to the full timeline in place; the adapter holds the same list
     * object, so a notify is enough.
     */
    public void showItem() {
        lifehideModels.clear();
        lifehideModels.addAll(lifetimeModels);
        lifetimeAdapter.notifyDataSetChanged();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_life_time;
    }

    /**
     * Wires the click targets handled in onClick; the comment row is wired separately in
     * onActivityCreated.
     */
    @Override
    protected void initView(View view) {
        ll_addlife.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        ll_organizeFocuse.setOnClickListener(this);
        iv_origanizeHead.setOnClickListener(this);
        ll_origanize.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addlife:
                // The result is handled in onActivityResult, which reloads the tab when the screen
                // reports success.
                startActivityForResult(new Intent(getContext(), LifeAddActivity.class), UPDATE_CODE);
                break;
            case R.id.ll_artistComment:
                showReplyDialog();
                break;
            case R.id.ll_more:
                // The "more" row disappears after expanding, and it comes back only when a later
                // fetch truncates the list again.
                showItem();
                ll_more.setVisibility(View.GONE);
                break;
            case R.id.iv_edit:
                // The current introduction text is passed along so that the editor can start from
                // it.
                startActivityForResult(new Intent(getContext(), BriefIntroductionActivity.class).putExtra("introduce", tv_introduce.getText().toString().trim()), UPDATE_CODE);
                break;
            case R.id.ll_organizeFocuse:
                // Following requires a logged-in user. The response carries the new state and the
                // updated attention count, and the UI is updated from those.
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    if (detailController == null) {
                        detailController = new FindDataController();
                    }
                    detailController.OriganizeAttention(new BaseController.UpdateViewCommonCallback<OriganizeAttentionBean>() {
                        @Override
                        public void onSuccess(OriganizeAttentionBean bean) {
                            super.onSuccess(bean);
                            if (bean != null) {
                                // Status texts other than the two known values leave the icon
                                // unchanged, but the attention count is still updated.
                                if (bean.getStatus().equals("已关注")) {
                                    iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white);
                                    tv_origanizeFocuse.setText("已关注");
                                } else if (bean.getStatus().equals("未关注")) {
                                    iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white);
                                    tv_origanizeFocuse.setText("关注");
                                }
                                tv_organizeAttention.setText("关注度 " + bean.getUserAttention());
                            }
                        }

                        @Override
                        public void onError(IException ex) {
                            super.onError(ex);
                            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, String.valueOf(lifeTimeBean.getOrganizationId()));
                }
                break;
            case R.id.iv_origanizeHead:
            case R.id.ll_origanize:
                // Opens the organization's page by the id from the last timeline response and
                // closes the host activity.
                startActivity(new Intent(getContext(), OriganizeHomeActivity.class).putExtra("organizeId", String.valueOf(lifeTimeBean.getOrganizationId())));
                getActivity().finish();
                break;
        }
    }

    /**
     * Full-width bottom sheet for posting a comment on the profile. Whitespace-only input is
     * rejected with a toast. On success the comment list reloads from page 1, so the new comment
     * is shown.
     */
    public void showReplyDialog() {
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = dialogView.findViewById(R.id.dialog_comment_et);
        final TextView bt_comment = dialogView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("来过留下什么呢？");
        bottomDialog.setContentView(dialogView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // The sheet is stretched to the screen width, since the inflated layout on its own would
        // not fill it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);   //可以修改dialog的位置
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);    //添加动画
        bottomDialog.show();

        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bottomDialog.dismiss();
            }
        });

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is checked for emptiness, but the untrimmed text is what gets
                // sent.
                if (!TextUtils.isEmpty(commentText.getText().toString().trim())) {
                    bottomDialog.dismiss();
                    if (workDetailController == null) {
                        workDetailController = new WorkDetailController();
                    }
                    workDetailController.AddArtistComment(new BaseController.UpdateViewCommonCallback<String>() {
                        @Override
                        public void onSuccess(String bean) {
                            super.onSuccess(bean);
                            Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                            pageNum = 1;
                            getVIPCommentList();
                        }

                        @Override
                        public void onError(IException ex) {
                            super.onError(ex);
                            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, homeBean.getUid(), commentText.getText().toString());
                } else {
                    Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK; any other result, including a cancel, leaves the
     * tab unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case UPDATE_CODE:
                // Reloads the whole tab, including visibility and adapters, with the same profile.
                lifeTimeData(homeBean);
                break;
        }

    }

    /**
     * Display mode: 0 until getStatus is called, 1 for edit mode, 2 for view mode. It is passed to
     * the timeline adapter whenever the list is rebuilt.
     */
    private int workstatus = 0;

    /**
     * Requires recyclerData to have run, because it updates lifetimeAdapter. Mode 1 shows the
     * editing controls and the timeline and introduction sections even when they are empty. Mode 2
     * hides the editing controls and shows each section only when it has content. Any other value
     * only stores the mode.
     */
    public void getStatus(int status) {
        workstatus = status;
        if (status == 1) {
            iv_edit.setVisibility(View.VISIBLE);
            lifetimeAdapter.upStatus(workstatus);
            ll_lifeTime.setVisibility(View.VISIBLE);
            ll_addlife.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            ll_introduce.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            iv_edit.setVisibility(View.GONE);
            lifetimeAdapter.upStatus(workstatus);
            if (lifetimeModels.size() == 0) {
                ll_lifeTime.setVisibility(View.GONE);
            } else {
                ll_lifeTime.setVisibility(View.VISIBLE);
            }
            ll_addlife.setVisibility(View.GONE);
            // In view mode, the introduction is shown only when the displayed text is not blank.
            if (TextUtils.isEmpty(tv_introduce.getText().toString().trim())) {
                ll_introduce.setVisibility(View.GONE);
            } else {
                ll_introduce.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Called by XRecyclerView; pull-to-refresh is disabled in VIPRecyclerData, so this runs only
     * if it is enabled again.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getVIPCommentList();
    }

    /**
     * Requests the page already advanced by the previous success, so no increment is needed here.
     */
    @Override
    public void onLoadMore() {
        getVIPCommentList();
    }

    /**
     * Bottom action sheet for the comment at this position. The layout's first option and divider
     * are hidden, and the second option is relabelled as delete. A confirmation alert follows
     * before any request is sent.
     */
    private void showBottomDialog(final int position) {
        dialog = new Dialog(getContext(), R.style.BottomDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);   //可以修改dialog的位置
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);    //添加动画
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The listener's parameter shadows the field, so the field is named explicitly.
                LifeTimeFragment.this.dialog.dismiss();
            }
        });
        TextView about_popup_deletepic = (TextView) dialogView.findViewById(R.id.tv_take);
        TextView about_popup_cancel = (TextView) dialogView.findViewById(R.id.tv_bumle);
        View v_two = dialogView.findViewById(R.id.v_two);
        about_popup_deletepic.setVisibility(View.GONE);
        about_popup_cancel.setText("删除");
        v_two.setVisibility(View.GONE);
        about_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("删除");
                builder.setMessage("确定要删除本评论吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        workDetailController.DelCourseComments(new BaseController.UpdateViewCommonCallback<DelCourseCommentAPI>() {
                            @Override
                            public void onSuccess(DelCourseCommentAPI ad) {
                                super.onSuccess(ad);
                                LifeTimeFragment.this.dialog.dismiss();
                                dialog.dismiss();
                                Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                                pageNum = 1;
                                getVIPCommentList();
                            }

                            @Override
                            public void onError(IException ex) {
                                super.onError(ex);
                                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, commentModels.get(position).getCommentId(), UserUtils.getUserId(App.getAppContext()));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        LifeTimeFragment.this.dialog.dismiss();
                        d.dismiss();
                    }
                }).show();
            }
        });
    }
}
