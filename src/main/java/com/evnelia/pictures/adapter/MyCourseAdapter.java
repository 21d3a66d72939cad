/*
 * Shows one RecyclerView row per MyCourseCommentBean in the list given to the constructor,
 * inflating mycourse_item for each row. onBindViewHolder reads the bean at the row's position. It
 * sets the commenter's avatar, name, date and text, then the course image, name, price label and
 * study count, a VIP badge and a review-status indicator. Avatar and course-image taps go to the
 * MyCommentOnclick listener, and long presses on the row go to MyOnLongClick, each with the
 * position. Both listeners are optional and are checked for null before use.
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
import com.evnelia.pictures.bean.MyCourseCommentBean;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.MyViewHolder> {
    private Context mContext;
    private List<MyCourseCommentBean> commentsBeans;
    private MyCommentOnclick myCommentOnclick;
    /**
     * Set through setOnLongClick. While it is null, a long press is still consumed but is reported
     * to no listener.
     */
    private MyOnLongClick onLongClick;

    public void setOnLongClick(MyOnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public void setMyCommentOnclick(MyCommentOnclick myCommentOnclick) {
        this.myCommentOnclick = myCommentOnclick;
    }

    public MyCourseAdapter(Context mContext, List<MyCourseCommentBean> commentsBeans) {
        this.mContext = mContext;
        this.commentsBeans = commentsBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to parent here: the RecyclerView adds the row itself, and parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.mycourse_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        MyCourseCommentBean commentsBean = commentsBeans.get(position);
        // With a null or empty avatar URL, any pending Glide load for this recycled view is
        // cleared and the default hm_icon is shown instead.
        if (!TextUtils.isEmpty(commentsBean.getHeadPortrait())) {
            Glide.with(mContext)
                    .load(commentsBean.getHeadPortrait())
                    .asBitmap()
                    .into(holder.iv_head);
        } else {
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.hm_icon);
        }
        holder.tv_commentName.setText(commentsBean.getNickName());
        holder.tv_commentDate.setText(commentsBean.getCreateTime());
        holder.tv_commentContent.setText(commentsBean.getContent());
        // With an empty course-image URL, no request is made and iv_Coursepicture is left as it
        // is.
        if (!TextUtils.isEmpty(commentsBean.getCourseFace())) {
            Glide.with(mContext)
                    .load(commentsBean.getCourseFace())
                    .asBitmap()
                    .into(holder.iv_Coursepicture);
        }
        // getStatus must be non-null for equals. Only the exact value "VIP" shows the badge;
        // anything else hides it with GONE.
        if(commentsBean.getStatus().equals("VIP")){
            holder.iv_vip.setVisibility(View.VISIBLE);
        }else{
            holder.iv_vip.setVisibility(View.GONE);
        }

        // Status 0, 1 and 2 pick the orange, green or red indicator with its label and color. For
        // any other value the switch changes nothing, so the row keeps its previous indicator
        // while ll_status is still shown.
        holder.ll_status.setVisibility(View.VISIBLE);
        switch (commentsBean.getApprovalStatus()) {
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

        holder.tv_CourseName.setText(commentsBean.getCourseName());
        // When getIsPay equals this label, the label itself is shown. Any other value shows the
        // price after a currency sign, e.g. a price of 30 gives "¥ 30". getIsPay must not be null.
        if (commentsBean.getIsPay().equals("免费")) {
            holder.tv_free.setText(commentsBean.getIsPay());
        } else {
            holder.tv_free.setText("¥ "+commentsBean.getCoursePrice());
        }
        // The count is followed directly by a fixed suffix, so 12 displays as "12" plus that
        // suffix.
        holder.tv_studyCount.setText(commentsBean.getStudyCount() + "人学习");
        // A course-image tap calls onCopyCourseClick with the position captured at this bind.
        holder.iv_Coursepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myCommentOnclick != null){
                    myCommentOnclick.onCopyCourseClick(position);
                }
            }
        });

        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myCommentOnclick != null){
                    myCommentOnclick.OnArtHomeClick(position);
                }
            }
        });
        // Returning true consumes the long press even when no listener is set, so no click follows
        // it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onLongClick != null){
                    onLongClick.onLongClick(position);
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count is the current size of the shared list.
        return commentsBeans.size();
    }

    /**
     * Callbacks for the course image and the avatar, each receiving the bound row position.
     */
    public interface MyCommentOnclick {
        void onCopyCourseClick(int position);

        void OnArtHomeClick(int position);
    }

    public interface MyOnLongClick {
        void onLongClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView iv_head;
        @BindView(R.id.tv_commentName)
        TextView tv_commentName;
        @BindView(R.id.tv_commentDate)
        TextView tv_commentDate;
        @BindView(R.id.tv_commentContent)
        TextView tv_commentContent;
        @BindView(R.id.iv_Coursepicture)
        ImageView iv_Coursepicture;
        @BindView(R.id.tv_CourseName)
        TextView tv_CourseName;
        @BindView(R.id.tv_free)
        TextView tv_free;
        @BindView(R.id.tv_studyCount)
        TextView tv_studyCount;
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
            ButterKnife.bind(this, itemView);
        }
    }
}
