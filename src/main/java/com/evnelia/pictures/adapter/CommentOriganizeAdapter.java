/*
 * Shows a list of comment records in a RecyclerView. Each row pairs the commenter's avatar, name,
 * date and text with a card for either an artist or an organization, plus a review-status badge.
 * onCreateViewHolder inflates the row, and the holder's constructor binds its view fields.
 * onBindViewHolder then fills those fields from the list element at the row's position. A long
 * press reports the position to an optional MyOnLongClick callback, and tapping the card name
 * opens the artist or organization home screen.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.bean.CommentOriganizePageBean;

import java.util.List;

public class CommentOriganizeAdapter extends RecyclerView.Adapter<CommentOriganizeAdapter.OriganzieViewHolder> {
    private Context mContext;//上下文
    /**
     * The caller's list is kept by reference rather than copied. It must not be null, because
     * getItemCount calls size on it directly.
     */
    private List<CommentOriganizePageBean.CommentOriganzielistBean> list;//适配器内容

    /**
     * Callback for long presses; it receives the position captured when the row was last bound.
     */
    public interface MyOnLongClick {
        void LongClickDel(int position);
    }

    /**
     * Stays null until setLongClick is called; long presses are still consumed while it is null.
     */
    private MyOnLongClick longClick;

    public void setLongClick(MyOnLongClick longClick) {
        this.longClick = longClick;
    }

    public CommentOriganizeAdapter(Context mContext, List<CommentOriganizePageBean.CommentOriganzielistBean> list) {
        this.mContext = mContext;//上下文
        this.list = list;//适配器内容
    }

    @Override
    public OriganzieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets the parent's layout params,
        // while RecyclerView attaches the view itself.
        OriganzieViewHolder origanzieViewHolder = new OriganzieViewHolder(LayoutInflater.from(mContext).inflate(R.layout.commentoriganize_item, parent, false));
        return origanzieViewHolder;
    }

    @Override
    public void onBindViewHolder(OriganzieViewHolder holder, final int position) {
        final CommentOriganizePageBean.CommentOriganzielistBean origanzielistBean = list.get(position);//单个内容
        // Glide.clear runs before the placeholder is set, so a load still pending from this
        // recycled holder's previous row cannot overwrite it.
        if (!TextUtils.isEmpty(origanzielistBean.getHeadPortrait())) {//用户头像
            Glide.with(mContext).load(origanzielistBean.getHeadPortrait()).asBitmap().into(holder.iv_head);
        } else {
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.hm_icon);
        }
        holder.tv_commentName.setText(origanzielistBean.getNickName());//用户名称
        holder.tv_commentDate.setText(origanzielistBean.getCreateTime());//提交时间
        holder.tv_commentContent.setText(origanzielistBean.getContent());//评论内容
        // Visibility is set in both branches because holders are reused; otherwise a non-VIP row
        // could keep the icon from an earlier VIP row.
        if (origanzielistBean.getStatus().equals("VIP")) {//vip标识
            holder.iv_vip.setVisibility(View.VISIBLE);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
        }
        // Type 1 fills the shared card views with artist data; every other type fills them with
        // organization data.
        if (origanzielistBean.getType() == 1) {//艺术家头像
            if (!TextUtils.isEmpty(origanzielistBean.getHeadPortraitOne())) {
                Glide.with(mContext).load(origanzielistBean.getHeadPortraitOne()).asBitmap().into(holder.iv_origanizeHead);
            } else {
                Glide.clear(holder.iv_origanizeHead);
                holder.iv_origanizeHead.setImageResource(R.mipmap.hm_icon);
            }
            holder.tv_origanizeName.setText(origanzielistBean.getUserName());//艺术家名称
            holder.tv_arterposition.setText(origanzielistBean.getIdentity());//艺术家身份标识
            // Only the exact text "已关注" shows the blue icon and the followed label. Null, empty or
            // any other value shows the off icon and "关注".
            if (!TextUtils.isEmpty(origanzielistBean.getUserIsAttention())) {//是否关注了该艺术家
                if (origanzielistBean.getUserIsAttention().equals("已关注")) {//是否关注了他
                    holder.iv_focuse.setImageResource(R.mipmap.icon_concern_blue);//已关注
                    holder.tv_fouce.setText("已关注");
                } else {
                    holder.iv_focuse.setImageResource(R.mipmap.icon_concern_off);//未关注
                    holder.tv_fouce.setText("关注");
                }
            } else {
                holder.iv_focuse.setImageResource(R.mipmap.icon_concern_off);//未关注
                holder.tv_fouce.setText("关注");
            }
            // For example, an attention of 12 and an artwork count of 3 produce "关注度 12 作品 3".
            holder.tv_Number.setText("关注度 " + origanzielistBean.getUserAttention() + " 作品 " + origanzielistBean.getArtWorkCount());
        } else {
            if (!TextUtils.isEmpty(origanzielistBean.getOrganizationHeadPortrait())) {
                Glide.with(mContext).load(origanzielistBean.getOrganizationHeadPortrait()).asBitmap().into(holder.iv_origanizeHead);
            } else {
                Glide.clear(holder.iv_origanizeHead);
                holder.iv_origanizeHead.setImageResource(R.mipmap.hm_icon);
            }
            holder.tv_origanizeName.setText(origanzielistBean.getOrganizationName());//机构名称
            // For organizations this line holds collection figures instead of an identity. For
            // example, an artwork count of 5 and a user count of 2 produce "藏品 5  签约艺术家 2", with
            // two spaces between the parts.
            holder.tv_arterposition.setText("藏品 " + origanzielistBean.getArtWorkCount() + "  签约艺术家 " + origanzielistBean.getUserCount());
            if (!TextUtils.isEmpty(origanzielistBean.getIsCollect())) {//是否关注了该机构
                if (origanzielistBean.getIsCollect().equals("已关注")) {
                    holder.iv_focuse.setImageResource(R.mipmap.icon_concern_blue);
                    holder.tv_fouce.setText("已关注");
                } else {
                    holder.iv_focuse.setImageResource(R.mipmap.icon_concern_off);
                    holder.tv_fouce.setText("关注");
                }
            } else {
                holder.iv_focuse.setImageResource(R.mipmap.icon_concern_off);
                holder.tv_fouce.setText("关注");
            }
            holder.tv_Number.setText("关注度 " + origanzielistBean.getAttention());
        }

        // The badge row is always shown. Status 0, 1 and 2 map to orange, green and red icon, text
        // and colour. Any other value changes none of these, so they keep what the holder showed
        // before.
        holder.ll_status.setVisibility(View.VISIBLE);
        int approvalStatus = origanzielistBean.getApprovalStatus();//最新审核状态
        switch (approvalStatus) {
            case 0:
                holder.iv_status.setImageResource(R.drawable.orange_oval);
                holder.tv_status.setText("审核中");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_color));
                break;
            case 1:
                holder.iv_status.setImageResource(R.drawable.green_oval);
                holder.tv_status.setText("审核成功");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.green_color));
                break;
            case 2:
                holder.iv_status.setImageResource(R.drawable.red_dot);
                holder.tv_status.setText("审核不通过");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;
        }
        // The listener is replaced on every bind and captures the position of this bind. It
        // returns true so the press is consumed even when no callback is set.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClick != null) {
                    longClick.LongClickDel(position);
                }
                return true;
            }
        });
        holder.tv_origanizeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen is chosen from type when tapped: artists get a "uid" extra,
                // organizations an "organizeId" extra.
                if (origanzielistBean.getType() == 1) {//type=1艺术家，跳转到艺术家首页
                    mContext.startActivity(new Intent(mContext, ArtistHomeActivity.class).putExtra("uid", origanzielistBean.getUid()));
                } else {
                    mContext.startActivity(new Intent(mContext, OriganizeHomeActivity.class).putExtra("organizeId", origanzielistBean.getOrganizationId()));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 当前item界面布局
     */
    class OriganzieViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)//用户头像
                RoundImageView iv_head;
        @BindView(R.id.tv_commentName)//用户名称
                TextView tv_commentName;
        @BindView(R.id.iv_vip)//vip标识
                ImageView iv_vip;
        @BindView(R.id.tv_commentDate)//提交时间
                TextView tv_commentDate;
        @BindView(R.id.tv_commentContent)//评论内容
                TextView tv_commentContent;
        @BindView(R.id.iv_origanizeHead)//艺术家或机构头像
                RoundImageView iv_origanizeHead;
        @BindView(R.id.tv_origanizeName)//艺术家或机构名称
                TextView tv_origanizeName;
        @BindView(R.id.tv_arterposition)//艺术家身份标识或机构藏品信息
                TextView tv_arterposition;
        @BindView(R.id.ll_focuse)//当前为关注按钮
                LinearLayout ll_focuse;
        @BindView(R.id.iv_focuse)//当前为关注按钮
                ImageView iv_focuse;
        @BindView(R.id.tv_fouce)//关注状态文字
                TextView tv_fouce;
        @BindView(R.id.tv_Number)//关注度
                TextView tv_Number;
        @BindView(R.id.ll_status)//状态按钮
                LinearLayout ll_status;
        @BindView(R.id.iv_status)//状态图片
                ImageView iv_status;
        @BindView(R.id.tv_status)//状态文字
                TextView tv_status;


        public OriganzieViewHolder(View itemView) {
            super(itemView);
            // The fields are filled here, in the constructor, so they are set before
            // onBindViewHolder first uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
