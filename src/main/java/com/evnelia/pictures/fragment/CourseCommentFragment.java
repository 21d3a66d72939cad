/*
 * Loads the comments of one course into an expandable list, where each comment is a group and its
 * replies are children, with all groups kept expanded. The course id comes from the host
 * activity's "courseId" extra. Tapping a comment or reply while logged in records its id in
 * commentId and opens a bottom menu with reply and, for the author, delete. Reply opens a second
 * bottom dialog with a text box. Each successful add, reply or delete reloads the whole list
 * through getCommentsList.
 */
package com.evnelia.pictures.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.NestedExpandaleListView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.adapter.CommentExpandAdapter;
import com.evnelia.pictures.api.apicontroller.CopyCourseController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.DelCourseCommentAPI;
import com.evnelia.pictures.api.httpapi.DelReplyCommentAPI;
import com.evnelia.pictures.api.httpapi.ReplyCourseCommentAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.CommentlistModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * 课程评论
 */
public class CourseCommentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Built on commentlistModels itself, so the list is refilled in place rather than replaced.
     */
    CommentExpandAdapter adapter;
    @BindView(R.id.list_pop)
    NestedExpandaleListView list_pop;
    private List<CommentlistModel> commentlistModels = new ArrayList<>();
    /**
     * Created on the first confirmed delete; it handles both comment and reply deletion.
     */
    private WorkDetailController workDetailController;


    /**
     * Course id read in onActivityCreated and sent with the list, add and reply requests.
     */
    private String cid;
    private int CommentType = 0;//评论类别  1：评论   2：回复评论
    CopyCourseController controller;
    /**
     * Id of the last tapped item: a comment id after a group click, a reply id after a child
     * click. The reply request sends it.
     */
    private String commentId = "";
    /**
     * dialog is the reply/delete menu and bottomDialog the text input. Each show creates a new one
     * and keeps it here so nested listeners can dismiss it.
     */
    Dialog bottomDialog, dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here because the host activity's intent is needed. The list is set up before the
        // fetch so the fetch's callback finds an adapter.
        cid = getActivity().getIntent().getStringExtra("courseId");
        initExpandlist();
        getCommentsList();
    }

    private void initExpandlist() {
        // Hides the default expand arrow, since groups are kept expanded.
        list_pop.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(getContext(), commentlistModels);
        list_pop.setAdapter(adapter);
        list_pop.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    // Returning false when logged out lets the list handle the click as usual;
                    // returning true consumes it, so the group does not collapse.
                    return false;
                }
                Log.e("回复", "onGroupClick: 当前的评论id>>>"+commentlistModels.get(groupPosition).getNickName());
                commentId = commentlistModels.get(groupPosition).getCommentId();
                // -1 as the child index marks the comment itself rather than a reply.
                showBottomDialog(1, groupPosition, -1);
                return true;
            }
        });
        list_pop.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // For a reply, commentId becomes the reply's id, while groupPosition still
                // identifies its parent comment.
                commentId =  commentlistModels.get(groupPosition).getReplyResponseList().get(childPosition).getReplyId();
                showBottomDialog(2, groupPosition, childPosition);
                return true;
            }
        });
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * type is 1 for a comment and 2 for a reply; childPosition is -1 when a comment was tapped.
     */
    private void showBottomDialog(int type, int position, int childPosition) {
        dialog = new Dialog(getContext(), R.style.BottomDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Full screen width plus bottom gravity makes the dialog sit as a sheet along the bottom
        // edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CourseCommentFragment.this.dialog.dismiss();
            }
        });
        TextView tv_take = (TextView) view.findViewById(R.id.tv_take);
        TextView tv_bumle = (TextView) view.findViewById(R.id.tv_bumle);
        View v_two = view.findViewById(R.id.v_two);
        tv_take.setText("回复");
        tv_bumle.setText("删除");
        // Delete is shown only to the item's author. For a reply the second check overrides the
        // first, so the reply's author decides: a user who taps someone else's reply under their
        // own comment sees no delete.
        if (!TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
            if (UserUtils.getUserId(getContext()).equals(commentlistModels.get(position).getUserId())) {
                tv_bumle.setVisibility(View.VISIBLE);
                v_two.setVisibility(View.VISIBLE);
            }else{
                tv_bumle.setVisibility(View.GONE);
                v_two.setVisibility(View.GONE);
            }
            if(childPosition!=-1) {
                if (UserUtils.getUserId(getContext()).equals(commentlistModels.get(position).getReplyResponseList().get(childPosition).getUserId())) {
                    tv_bumle.setVisibility(View.VISIBLE);
                    v_two.setVisibility(View.VISIBLE);
                } else {
                    tv_bumle.setVisibility(View.GONE);
                    v_two.setVisibility(View.GONE);
                }
            }
        }
        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu always asks showReplyDialog for a reply (2) and passes the group
                // position, so the hint names the comment's author even when a reply was tapped.
                CommentType = 2;
                // The menu closes before the input opens, so only one bottom dialog shows.
                dialog.dismiss();
                showReplyDialog(CommentType, position);
            }
        });
        tv_bumle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a confirming tap; the negative button closes only the alert, and
                // the menu stays open.
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                alertDialog.setTitle("删除");
                alertDialog.setMessage("确定要删除本评论吗？");
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closes both the confirmation and the menu before the request runs.
                        CourseCommentFragment.this.dialog.dismiss();
                        if (workDetailController == null) {
                            workDetailController = new WorkDetailController();
                        }
                        // type 1 deletes the group's comment by its id and author id; otherwise
                        // the tapped reply is deleted by its reply id.
                        if (type == 1) {
                            workDetailController.DelCourseComments(new BaseController.UpdateViewCommonCallback<DelCourseCommentAPI>() {
                                @Override
                                public void onSuccess(DelCourseCommentAPI delCourseCommentAPI) {
                                    super.onSuccess(delCourseCommentAPI);
                                    Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                                    // Reloads everything so the deleted item disappears from the
                                    // list.
                                    getCommentsList();
                                }

                                @Override
                                public void onError(IException e) {
                                    super.onError(e);
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }, commentlistModels.get(position).getCommentId(), commentlistModels.get(position).getUserId());
                        } else {
                            workDetailController.DelReplyComments(new BaseController.UpdateViewCommonCallback<DelReplyCommentAPI>() {
                                @Override
                                public void onSuccess(DelReplyCommentAPI delReplyCommentAPI) {
                                    super.onSuccess(delReplyCommentAPI);
                                    Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                                    getCommentsList();
                                }

                                @Override
                                public void onError(IException e) {
                                    super.onError(e);
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }, commentlistModels.get(position).getReplyResponseList().get(childPosition).getReplyId());
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }


    private void getCommentsList() {
        if (controller == null) {
            controller = new CopyCourseController();
        }
        controller.GetCourseCommentlist(new BaseController.UpdateViewCommonCallback<List<CommentlistModel>>() {
            @Override
            public void onSuccess(List<CommentlistModel> commentlistModelList) {
                super.onSuccess(commentlistModelList);
                // clear and addAll keep the list object the adapter was built with.
                commentlistModels.clear();
                commentlistModels.addAll(commentlistModelList);
                adapter.notifyDataSetChanged();
                // Expanding runs after the notify so the loop covers the new group count and every
                // reply is visible without a tap.
                for(int i = 0; i<adapter.getGroupCount();i++){
                    list_pop.expandGroup(i);
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                // On failure the old list stays on screen and only the error message is shown.
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, cid);
    }

    /**
     * commentType 1 posts a new comment on the course; any other value replies to the comment at
     * position.
     */
    public void showReplyDialog(final int commentType, final int position) {
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_layout, null);
        final EditText et = contentView.findViewById(R.id.dialog_comment_et);
        TextView bt = contentView.findViewById(R.id.dialog_comment_bt);
        if (commentType == 1) {
            et.setHint("来过留下什么呢？");
        } else {
            // The hint names the author of the comment at position.
            et.setHint("回复 " + commentlistModels.get(position).getNickName() + " 的评论:");
        }
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bottomDialog.dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et.getText().toString().trim();
                // Blank or whitespace-only input leaves the dialog open and shows a toast.
                if (!TextUtils.isEmpty(content)) {
                    bottomDialog.dismiss();
                    if (commentType == 1) {
                        if (controller == null) {
                            controller = new CopyCourseController();
                        }
                        controller.AddCourseComment(new BaseController.UpdateViewCommonCallback<CommentlistModel>() {
                            @Override
                            public void onSuccess(CommentlistModel commentlistModel) {
                                super.onSuccess(commentlistModel);
                                Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                                // The new comment is not inserted locally; the reload fetches it.
                                getCommentsList();
                            }

                            @Override
                            public void onError(IException e) {
                                super.onError(e);
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, cid, content);
                    } else {
                        if (controller == null) {
                            controller = new CopyCourseController();
                        }
                        // The reply carries the course id, the text, the user id of the comment at
                        // position, and commentId, which holds a reply id when a reply was tapped.
                        controller.ReplyCourseComment(new BaseController.UpdateViewCommonCallback<ReplyCourseCommentAPI>() {
                            @Override
                            public void onSuccess(ReplyCourseCommentAPI replyWorkCommentAPI) {
                                super.onSuccess(replyWorkCommentAPI);
                                Toast.makeText(getContext(), "回复成功", Toast.LENGTH_SHORT).show();
                                getCommentsList();
                            }

                            @Override
                            public void onError(IException e) {
                                super.onError(e);
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, cid, content, commentlistModels.get(position).getUserId(), commentId);
                    }
                } else {
                    Toast.makeText(getContext(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
