/*
 * Supplies a two-level list of comments to an ExpandableListView. Each CommentlistModel is a group
 * row, and the entries of its reply list are that group's child rows. Group and child views are
 * reused through holders stored as the view tag, and each bind sets the name colour and the VIP
 * mark from the status string. addTheReplyData appends a new reply to a group, creating the list
 * when it is null, and then asks the list to redraw.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.bean.CommentlistModel;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<CommentlistModel> commentBeanList;

    private static final String TAG = "CommentExpandAdapter";


    public CommentExpandAdapter(Context context, List<CommentlistModel> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list counts as no children, so a comment whose replies are null shows as a
        // group with nothing under it.
        if (commentBeanList.get(groupPosition).getReplyResponseList() == null){
            return 0;
        } else
            return commentBeanList.get(groupPosition).getReplyResponseList().size() > 0 ? commentBeanList.get(groupPosition).getReplyResponseList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getReplyResponseList().get(childPosition);
    }

    /**
     * Ids are the raw positions and hasStableIds returns false, so ids shift when comments are
     * added or removed.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 创建并显示父条目
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A row is inflated only when no view is offered for reuse. Otherwise the holder kept in
        // its tag is reused, which relies on the recycled view having been created by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        CommentlistModel model = commentBeanList.get(groupPosition);
        // An empty avatar URL skips loading and clears any image left in a recycled view.
        if (!TextUtils.isEmpty(model.getHeadPortrait())){
            Glide.with(context).load(model.getHeadPortrait()).asBitmap().into(holder.head);
        } else {
            Glide.clear(holder.head);
            holder.head.setImageResource(R.mipmap.hm_icon);
        }
        holder.tv_name.setText(model.getNickName());
        // The status decides the styling. 画家 and VIP both give the name more_color, but only VIP
        // shows iv_vip, and any other value uses word2 and hides the mark. Each branch sets both
        // the colour and the mark, so a recycled row never keeps the previous comment's styling.
        if (model.getStatus().equals("画家")){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.more_color));
            holder.iv_vip.setVisibility(View.GONE);
        }else if (model.getStatus().equals("VIP")){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.more_color));
            holder.iv_vip.setVisibility(View.VISIBLE);
        }else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.word2));
            holder.iv_vip.setVisibility(View.GONE);
        }
        holder.tv_time.setText(model.getCreateTime());
        holder.tv_content.setText(model.getContent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The reply is read straight from the group's list. A null list gives zero children, so
        // the list asks for no child rows in that case.
        CommentlistModel.ReplylistModel model = commentBeanList.get(groupPosition).getReplyResponseList().get(childPosition);
        String userName = model.getNickName();
        holder.tv_name.setText(userName);
        holder.reply_symbol.setVisibility(View.VISIBLE);
        // Replies match 艺术家, VIP or anything else, and in each case reply_symbol takes the same
        // colour as the name.
        if (model.getStatus().equals("艺术家")){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.more_color));
            holder.iv_vip.setVisibility(View.GONE);
            holder.reply_symbol.setTextColor(context.getResources().getColor(R.color.more_color));
        }else if (model.getStatus().equals("VIP")){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.more_color));
            holder.iv_vip.setVisibility(View.VISIBLE);
            holder.reply_symbol.setTextColor(context.getResources().getColor(R.color.more_color));
        }else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.word2));
            holder.iv_vip.setVisibility(View.GONE);
            holder.reply_symbol.setTextColor(context.getResources().getColor(R.color.word2));
        }
        // String concatenation shows a null reply content as the text null.
        holder.tv_content.setText("" +model.getReplyContent());
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A plain holder kept in the view tag. ButterKnife fills its fields from the row view in the
     * constructor.
     */
    class GroupViewHolder {
        @BindView(R.id.comment_item_logo)
        RoundImageView head; // 头像
        @BindView(R.id.comment_item_userName)
        TextView tv_name; // 用户名称
        @BindView(R.id.iv_vip)
        ImageView iv_vip; // 用户会员标志
        @BindView(R.id.comment_item_content)
        TextView tv_content; // 评论内容
        @BindView(R.id.comment_item_time)
        TextView tv_time; // 时间

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildViewHolder {
        @BindView(R.id.reply_item_user)
        TextView tv_name; // 用户名称
        @BindView(R.id.iv_vip)
        ImageView iv_vip; // 用户会员标志
        @BindView(R.id.reply_symbol)
        TextView reply_symbol; // 回复标记
        @BindView(R.id.reply_item_content)
        TextView tv_content; // 回复内容

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /***
     *   刷新回复列表
     */
    public void addTheReplyData(CommentlistModel.ReplylistModel data , int position){
        // A null reply is rejected before anything changes. position is a group index, and any
        // value outside commentBeanList makes get throw IndexOutOfBoundsException.
        if (data == null){
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + data.toString());
        // An existing list is appended to in place. A group with no list gets a new one-element
        // list, as happens with the first reply to a comment.
        if (commentBeanList.get(position).getReplyResponseList() != null){
            commentBeanList.get(position).getReplyResponseList().add(data);
        }else{
            List<CommentlistModel.ReplylistModel> objList = new ArrayList<>();
            objList.add(data);
            commentBeanList.get(position).setReplyResponseList(objList);
        }
        // Redraws every group and child so the new reply appears under its comment.
        notifyDataSetChanged();
    }
}
