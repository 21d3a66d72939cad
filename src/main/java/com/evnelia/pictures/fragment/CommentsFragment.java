/*
 * Shows an artwork's description, its famous-person comments and its user comment threads, and
 * lets a logged-in user post, reply to or delete comments. Once the activity is created, the
 * parcelable "detail" argument supplies the artwork id that the fetch, post and reply requests
 * send through a shared WorkDetailController. The two lists are filled in place, and then their
 * adapters are notified. Tapping a comment or reply stores its id in rCommentId and opens an
 * action sheet. From there, the reply sheet or a delete confirmation runs a request whose success
 * callback reloads the comments through getData. The dialog and bottomDialog fields hold the most
 * recently opened action sheet and input sheet, so later callbacks can dismiss them.
 */
package com.evnelia.pictures.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyListView;
import com.evnelia.pictures.Utils.NestedExpandaleListView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.Utils.widget.RoundShadowLayout;
import com.evnelia.pictures.adapter.CommentAdapter;
import com.evnelia.pictures.adapter.CommentExpandAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.ArtReplyCommentAPI;
import com.evnelia.pictures.api.httpapi.DelCommentAPI;
import com.evnelia.pictures.api.httpapi.DelReplyCommentAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArtWorkDetailBean;
import com.evnelia.pictures.bean.CommentlistModel;
import com.evnelia.pictures.bean.FamousCommentsBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class CommentsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Container of the artwork description; it is hidden when the description is empty.
     */
    @BindView(R.id.ll_destrion)
    LinearLayout ll_destrion;

    //画作描述
    @BindView(R.id.tv_myContent)
    TextView tv_myContent;

    //名人点评
    @BindView(R.id.ll_famousComment)
    LinearLayout ll_famousComment;

    /**
     * Created by whichever request method runs first when it is still null, then reused by all
     * later requests.
     */
    private WorkDetailController workDetailController;

    @BindView(R.id.list_data)
    MyListView list_data;

    /**
     * Backing list of commentAdapter; it is cleared and refilled in place, so the adapter keeps
     * pointing at the same list.
     */
    private List<FamousCommentsBean> famouslist = new ArrayList<>();

    @BindView(R.id.rs_layout)
    RoundShadowLayout rs_layout;

    @BindView(R.id.list_pop)
    NestedExpandaleListView list_pop;

    /**
     * Shown instead of rs_layout and list_pop when the comment fetch returns an empty list.
     */
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    CommentAdapter commentAdapter;//名人评论

    CommentExpandAdapter adapter;
    /**
     * Holds the latest action sheet built by showBottomDialog; the delete confirmation and the
     * reply success callback dismiss it through this field.
     */
    Dialog dialog;//评论操作弹窗

    /**
     * Starts as a new empty bean and is replaced by the "detail" argument in onActivityCreated.
     */
    ArtWorkDetailBean detailBean = new ArtWorkDetailBean();


    /**
     * Group data for the expandable list; group positions from the click listeners index straight
     * into it, so it must match what the adapter displays.
     */
    private List<CommentlistModel> commentlistModels = new ArrayList<>();
    Dialog bottomDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {

    }


    /**
     * Setup runs only when a "detail" parcelable is present; otherwise no data is requested and no
     * adapters are attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null && extras.getParcelable("detail") != null) {
            detailBean = extras.getParcelable("detail");
            // An empty or null description hides the description block; otherwise the description
            // is shown wrapped in quotation marks.
            if (TextUtils.isEmpty(detailBean.getArtDescription())) {
                ll_destrion.setVisibility(View.GONE);
            } else {
                ll_destrion.setVisibility(View.VISIBLE);
                tv_myContent.setText("“ " + detailBean.getArtDescription() + " ”");
            }

            //拿评论数据
            getData();

            // The famous-comment adapter is bound before getFamousData, so that callback's
            // notifyDataSetChanged has an adapter to refresh.
            commentAdapter = new CommentAdapter(getContext(), famouslist);

            list_data.setAdapter(commentAdapter);
            //名人评论
            getFamousData();
            //评论
            initExpandlist();

        }
    }

    /**
     * Requests the famous-person comments for this artwork. An empty result hides the section;
     * otherwise famouslist is replaced and commentAdapter is refreshed.
     */
    private void getFamousData() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.FamousComments(new BaseController.UpdateViewCommonCallback<List<FamousCommentsBean>>() {
            @Override
            public void onSuccess(List<FamousCommentsBean> famousCommentsBeans) {
                super.onSuccess(famousCommentsBeans);
                // On an empty result only the section is hidden; entries already in famouslist are
                // left as they were.
                if (famousCommentsBeans.size() == 0) {
                    ll_famousComment.setVisibility(View.GONE);
                } else {
                    ll_famousComment.setVisibility(View.VISIBLE);
                    famouslist.clear();
                    famouslist.addAll(famousCommentsBeans);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            // Errors are passed only to the base callback; no toast is shown for this request.
            @Override
            public void onError(IException e) {
                super.onError(e);
            }

        }, String.valueOf(detailBean.getId()));
    }


    /**
     * Binds CommentExpandAdapter to commentlistModels and sets the tap handlers. A group tap acts
     * on a top-level comment (type 1), and a child tap acts on a reply (type 2).
     */
    private void initExpandlist() {
        list_pop.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(getContext(), commentlistModels);
        list_pop.setAdapter(adapter);


        list_pop.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Without a stored user id, a login prompt is shown and false is returned, so the
                // list falls back to its default group handling.
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return false;
                }

                parent.isGroupExpanded(groupPosition);
                // rCommentId remembers the tapped comment's id; showReplyDialog later sends it as
                // the comment being answered.
                rCommentId = commentlistModels.get(groupPosition).getCommentId();
                Log.e("回复", "onGroupClick: 当前的评论id>>>" + commentlistModels.get(groupPosition).getNickName());

                showBottomDialog(1, groupPosition, -1);
                // Returning true consumes the tap, so the group stays in the expanded state set by
                // getData.
                return true;
            }

        });

        list_pop.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // 在这里对子列表的item的点击事件进行监听
                rCommentId = commentlistModels.get(groupPosition).getReplyResponseList().get(childPosition).getReplyId();

                // For a child tap, rCommentId holds the reply's id. showReplyDialog still gets
                // only the group position, so the hint nickname and the recipient user id come
                // from the parent comment.
                showBottomDialog(2, groupPosition, childPosition);
                return true;
            }
        });

    }


    /**
     * 获取作品评论
     */
    private void getData() {
        // Fetches this artwork's comments. A non-empty result replaces commentlistModels,
        // refreshes the adapter and expands every group.
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }

        workDetailController.getComments(new BaseController.UpdateViewCommonCallback<List<CommentlistModel>>() {
            @Override
            public void onSuccess(List<CommentlistModel> data) {
                super.onSuccess(data);
                // With no comments, the list and its frame are hidden and the empty view is shown.
                // commentlistModels keeps whatever it held before.
                if (data.size() == 0) {//没有评论

                    rs_layout.setVisibility(View.GONE);
                    list_pop.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);

                } else {
                    ll_empty.setVisibility(View.GONE);
                    list_pop.setVisibility(View.VISIBLE);
                    rs_layout.setVisibility(View.VISIBLE);
                    commentlistModels.clear();
                    commentlistModels.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Each group is expanded after every refresh, so replies are always visible.
                    // For example, 3 comments give expandGroup(0), expandGroup(1) and
                    // expandGroup(2).
                    int groupCount = adapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        list_pop.expandGroup(i);
                    }
                    Toast.makeText(getContext(), "已刷新数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                // A failed fetch shows the exception's message in a toast, and the current list
                // stays as it is.
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }, String.valueOf(detailBean.getId()));

    }

    //单回复弹窗
    private void showBottomDialog(int type, int Groupposition, int ChildPosition) {
        // A new Dialog is built on every call and stored in dialog, replacing the reference to any
        // earlier one. type 1 targets the comment at Groupposition and type 2 the reply at
        // ChildPosition; -1 means no child.
        dialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content is stretched to the full screen width, and the window is anchored to the
        // bottom with a slide animation, giving a bottom action sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        TextView tv_take = contentView.findViewById(R.id.tv_take);
        TextView tv_bumle = contentView.findViewById(R.id.tv_bumle);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        View v_two = contentView.findViewById(R.id.v_two);

        tv_take.setText("回复");
        tv_bumle.setText("删除");

        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //只有评论的作者才能看到删除

        if (!TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
            // Delete shows only if the logged-in user wrote the comment. For a reply tap, the
            // check at ChildPosition then overrides it. Example: user A taps B's reply under A's
            // own comment, so delete is first made visible, then hidden.
            if (UserUtils.getUserId(getContext()).equals(commentlistModels.get(Groupposition).getUserId())) {
                tv_bumle.setVisibility(View.VISIBLE);
                v_two.setVisibility(View.VISIBLE);
            } else {
                tv_bumle.setVisibility(View.GONE);
                v_two.setVisibility(View.GONE);
            }
            if (ChildPosition != -1) {
                if (UserUtils.getUserId(getContext()).equals(commentlistModels.get(Groupposition).getReplyResponseList().get(ChildPosition).getUserId())) {
                    tv_bumle.setVisibility(View.VISIBLE);
                    v_two.setVisibility(View.VISIBLE);
                } else {
                    tv_bumle.setVisibility(View.GONE);
                    v_two.setVisibility(View.GONE);
                }
            }
        }

        //回复

        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CommentType 2 makes showReplyDialog send a reply, not a new comment. The action
                // sheet stays open until a reply succeeds.
                CommentType = 2;
                //回复弹窗
                showReplyDialog(CommentType, Groupposition);


            }
        });

        //删除
        tv_bumle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("删除");
                builder.setMessage("确定要删除本评论吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The parameter named dialog shadows the field, so the action sheet is
                        // reached through CommentsFragment.this. Both dialogs are closed before
                        // the request starts.
                        dialog.dismiss();

                        CommentsFragment.this.dialog.dismiss();
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        // type 1 deletes the whole comment by its id and author id; otherwise the
                        // reply at ChildPosition is deleted by reply id. Either success reloads
                        // the full list through getData.
                        if (type == 1) {
                            workDetailController.DelComments(new BaseController.UpdateViewCommonCallback<DelCommentAPI>() {
                                @Override
                                public void onSuccess(DelCommentAPI delCommentAPI) {
                                    super.onSuccess(delCommentAPI);
                                    Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                                    getData();
                                }

                                @Override
                                public void onError(IException e) {
                                    super.onError(e);
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }, commentlistModels.get(Groupposition).getCommentId(), commentlistModels.get(Groupposition).getUserId());
                        } else {
                            workDetailController.DelReplyComments(new BaseController.UpdateViewCommonCallback<DelReplyCommentAPI>() {
                                @Override
                                public void onSuccess(DelReplyCommentAPI delCommentAPI) {
                                    super.onSuccess(delCommentAPI);
                                    Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                                    getData();
                                }

                                @Override
                                public void onError(IException e) {
                                    super.onError(e);
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }, commentlistModels.get(Groupposition).getReplyResponseList().get(ChildPosition).getReplyId());
                        }


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes both the confirmation and the action sheet, so nothing
                        // stays open.
                        dialog.dismiss();
                        CommentsFragment.this.dialog.dismiss();

                    }
                }).show();
            }
        });


    }

    /**
     * Id set by the last group or child tap; reply requests send it as the comment being answered.
     */
    private String rCommentId = "";
    /**
     * Set by the caller just before showReplyDialog and passed in as its status.
     */
    private int CommentType = 0;//1 发表评论 2 回复评论

    /**
     * status 1 posts a new comment on the artwork, and position is not read (onClick passes -1).
     * Any other status replies at position, which must then be a valid group index. The sheet
     * holds one input field, and the keyboard is raised after a delay.
     */
    public void showReplyDialog(int status, int position) {//回复评论
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout, null);
        EditText commentText = contentView.findViewById(R.id.dialog_comment_et);


        showSoftInputFromWindow(commentText);

        TextView sendButton = contentView.findViewById(R.id.dialog_comment_bt);
        if (status == 1) {
            commentText.setHint("来过留下什么呢？");
        } else {
            // In reply mode the hint names the author of the group at position, even when a reply
            // under that group was tapped.
            commentText.setHint("回复 " + commentlistModels.get(position).getNickName() + " 的评论:");
        }

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window's input field work with the soft
        // keyboard.
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();


        //延迟弹出输入法

        Handler handler = new Handler();
        // The keyboard request is posted 300 ms after show() through a Handler on the calling
        // thread, so it runs after the dialog is on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentText, 0);
            }
        }, 300);


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content1 = commentText.getText().toString().trim();
                // Text is trimmed first, so input of only spaces counts as empty and gets a toast
                // while the sheet stays open.
                if (!TextUtils.isEmpty(content1)) {
                    bottomDialog.dismiss();


                    if (status == 1) {//发表评论
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }

                        workDetailController.AddWorkComment(new BaseController.UpdateViewCommonCallback<CommentlistModel>() {
                            @Override
                            public void onSuccess(CommentlistModel data) {
                                super.onSuccess(data);
                                // After a successful post, a missing identity only gives a toast
                                // with no reload. Identity "VIP" reloads the famous comments; any
                                // other identity reloads the user comments.
                                if (TextUtils.isEmpty(UserUtils.getIdentity(getContext()))) {
                                    Toast.makeText(getContext(), "当前用户身份未确认", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();

                                    if (UserUtils.getIdentity(getContext()).equals("VIP")) {
                                        getFamousData();
                                    } else {
                                        getData();
                                    }
                                }


                            }

                            @Override
                            public void onError(IException e) {
                                super.onError(e);
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }, String.valueOf(detailBean.getId()), content1);

                    } else {//回复操作
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        // The reply sends the parent comment author's id, the text, the artwork id
                        // and rCommentId. Success closes both sheets and reloads the comments.
                        workDetailController.ReplyWorkComment(new BaseController.UpdateViewCommonCallback<ArtReplyCommentAPI>() {
                            @Override
                            public void onSuccess(ArtReplyCommentAPI artReplyCommentAPI) {
                                super.onSuccess(artReplyCommentAPI);
                                dialog.dismiss();
                                bottomDialog.dismiss();
                                Toast.makeText(getContext(), "回复成功", Toast.LENGTH_SHORT).show();

                                getData();
                            }

                            @Override
                            public void onError(IException e) {
                                super.onError(e);
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }, commentlistModels.get(position).getUserId(), content1, String.valueOf(detailBean.getId()), rCommentId);
                    }
                } else {
                    Toast.makeText(getContext(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only makes the field focusable and focused; the keyboard itself is raised by the delayed
     * task in showReplyDialog.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }


    /**
     * Reacts only to the ll_input view. Logged-out users get a login toast; others open the input
     * sheet in new-comment mode.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_input) {
            if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            CommentType = 1;
            showReplyDialog(CommentType, -1);
        }

    }


}
