/*
 * Shows one RecyclerView row per MyCommentsBean in the list given to the constructor, inflating
 * mycomment_item for each row. onBindViewHolder reads the bean at the row's position and loads the
 * avatar and artwork through Glide, using fixed images when a URL is empty. It then sets the
 * comment texts, artwork details, collect icon, VIP badge and review-status indicator. Taps on the
 * avatar and artwork reach the MyCommentOnclick listener, and a long press on the row reaches
 * MyOnLongClick, each with the position. The list is kept by reference, so the caller's changes
 * show in getItemCount and in later binds.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.bean.MyCommentsBean;

import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Not copied; the adapter reads the caller's list directly.
     */
    private List<MyCommentsBean> commentsBeans;
    /**
     * Optional: both tap handlers check it for null, so taps do nothing until setCommentOnclick is
     * called.
     */
    private MyCommentOnclick commentOnclick;
    private MyOnLongClick onLongClick;

    public void setOnLongClick(MyOnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public void setCommentOnclick(MyCommentOnclick commentOnclick) {
        this.commentOnclick = commentOnclick;
    }

    public MyCommentAdapter(Context mContext, List<MyCommentsBean> commentsBeans) {
        this.mContext = mContext;
        this.commentsBeans = commentsBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.mycomment_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The listeners created below capture this position, so they report the index the row had
        // when it was last bound.
        MyCommentsBean commentsBean = commentsBeans.get(position);
        // A null or empty avatar URL skips the Glide request. iv_head shows the default avatar instead.
        if (!TextUtils.isEmpty(commentsBean.getHeadPortrait())) {
            Glide.with(mContext)
                    .load(commentsBean.getHeadPortrait())
                    .asBitmap()
                    .into(holder.iv_head);
        } else {
            // Glide.clear cancels any request still pending for this recycled view. Without it, an
            // image for the row's earlier bean could replace the default after it is set.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.hm_icon);
        }
        holder.tv_commentName.setText(commentsBean.getNickName());
        holder.tv_commentDate.setText(commentsBean.getCreateTime());
        holder.tv_commentContent.setText(commentsBean.getContent());
        // The artwork follows the same pattern, with bg_placeholderfigure as the fallback image.
        if (!TextUtils.isEmpty(commentsBean.getAppreciateArtUrl())) {
            Glide.with(mContext)
                    .load(commentsBean.getAppreciateArtUrl())
                    .asBitmap()
                    .into(holder.iv_picture);
        } else {
            Glide.clear(holder.iv_picture);
            holder.iv_picture.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        holder.tv_collectNumber.setText(String.valueOf(commentsBean.getAttention()));
        holder.tv_artName.setText(commentsBean.getName());
        // Author name and creation time are joined by a single space, e.g. "A" and "1990" give "A
        // 1990".
        holder.tv_arterYear.setText(commentsBean.getAuthorName()+" "+commentsBean.getCreationTime());
        // The three parts are joined with no separator between them.
        holder.tv_infor.setText(commentsBean.getMaterial()+commentsBean.getArtTopic()+commentsBean.getArtSize());
        // Only this exact label shows the filled collect icon; any other value shows the add icon.
        // getIsCollect must be non-null, since equals is called on it.
        if(commentsBean.getIsCollect().equals("已收藏")){
            holder.iv_collect.setImageResource(R.mipmap.icon_collect_on);
        }else{
            holder.iv_collect.setImageResource(R.mipmap.icon_addcollect);
        }
        // Only the status "VIP" shows the badge. For any other value, GONE hides the badge and
        // also frees its space in the layout.
        if(commentsBean.getStatus().equals("VIP")){
            holder.iv_vip.setVisibility(View.VISIBLE);
        }else{
            holder.iv_vip.setVisibility(View.GONE);
        }

        // Set visible on every bind. Status 0, 1 and 2 choose the orange, green or red indicator,
        // its label and its text color. Other values leave these as the previous bind set them.
        holder.ll_status.setVisibility(View.VISIBLE);
        switch (commentsBean.getApprovalStatus()) {
            case 0:
                holder.iv_status.setImageResource(R.drawable.orange_oval);
                holder.tv_status.setText("审核中");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.yellow_color));
                break;
            case 1:
                holder.iv_status.setImageResource(R.drawable.green_oval);
                holder.tv_status.setText("审核通过");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.green_color));
                break;
            case 2:
                holder.iv_status.setImageResource(R.drawable.red_dot);
                holder.tv_status.setText("审核不通过");
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.red_color));
                break;
        }
        // An avatar tap goes to OnArtHomeClick, while an artwork tap below goes to
        // onWorkDetailClick.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentOnclick != null) {
                    commentOnclick.OnArtHomeClick(position);
                }
            }
        });
        holder.iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentOnclick != null) {
                    commentOnclick.onWorkDetailClick(position);
                }
            }
        });
        // Returning true consumes the long press, so no click is delivered after it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClick.onLongClick(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Current size of the shared list.
        return commentsBeans.size();
    }

    /**
     * Callbacks for artwork and avatar taps, each receiving the position captured at bind time.
     */
    public interface MyCommentOnclick {
        void onWorkDetailClick(int position);

        void OnArtHomeClick(int position);
    }

    public interface MyOnLongClick {
        void onLongClick(int position);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView iv_head;
        @BindView(R.id.tv_commentName)
        TextView tv_commentName;
        @BindView(R.id.tv_commentDate)
        TextView tv_commentDate;
        @BindView(R.id.tv_commentContent)
        TextView tv_commentContent;
        @BindView(R.id.iv_picture)
        ImageView iv_picture;
        @BindView(R.id.iv_collect)
        ImageView iv_collect;
        @BindView(R.id.tv_collectNumber)
        TextView tv_collectNumber;
        @BindView(R.id.tv_artName)
        TextView tv_artName;
        @BindView(R.id.tv_arterYear)
        TextView tv_arterYear;
        @BindView(R.id.tv_infor)
        TextView tv_infor;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.ll_status)
        LinearLayout ll_status;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must finish before any bind uses the fields; a missing id makes it throw here.
            ButterKnife.bind(this, itemView);
        }
    }
}
