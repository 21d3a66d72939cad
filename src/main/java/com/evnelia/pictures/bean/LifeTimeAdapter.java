/*
 * Shows a list of comments in a RecyclerView, one comment_item row per entry. onCreateViewHolder
 * inflates a row and the holder binds its views through ButterKnife. onBindViewHolder fills the
 * avatar, name, text and date from the entry at that position. A long press on a row goes to an
 * optional listener set from outside, with the row index. The adapter keeps the list it was given
 * and does not copy it, so changes to that list show only after the caller notifies the adapter.
 */
package com.evnelia.pictures.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

import java.util.List;

public class LifeTimeAdapter extends RecyclerView.Adapter<LifeTimeAdapter.LifeTimeViewHolder>   {

    /**
     * The caller's own list; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<VIPCommentPageBean.VIPCommentListBean> commentModels;

    private Context mContext;

    /**
     * Optional; while it is null, long presses are consumed and nothing else happens.
     */
    private MyOnLongClickListener onLongClickListener;

    public void setOnLongClickListener(MyOnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public LifeTimeAdapter(Context context, List<VIPCommentPageBean.VIPCommentListBean> commentModels) {
        this.mContext = context;
        this.commentModels = commentModels;
    }

    @NonNull
    @Override
    public LifeTimeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the row, which RecyclerView then attaches itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_item,viewGroup,false);
        return new LifeTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LifeTimeViewHolder lifeTimeViewHolder, int position) {
        VIPCommentPageBean.VIPCommentListBean model = commentModels.get(position);
        // Glide loads the avatar URL as a bitmap into the round view; its request is tied to
        // mContext's lifecycle.
        Glide.with(mContext).load(model.getHeadPortrait()).asBitmap().into(lifeTimeViewHolder.iv_head);
        lifeTimeViewHolder.tv_commentName.setText(model.getNickName());
        lifeTimeViewHolder.tv_commentContent.setText(model.getContent());
        lifeTimeViewHolder.tv_commentDate.setText(model.getCreateTime());
        // A new listener is set on each bind, replacing the one left from the row's earlier entry.
        lifeTimeViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    // Reports the position value passed to this bind.
                    onLongClickListener.OnLongClick(position);
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentModels.size();
    }

    class LifeTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        RoundImageView iv_head;
        @BindView(R.id.tv_commentName)
        TextView tv_commentName;
        @BindView(R.id.tv_commentDate)
        TextView tv_commentDate;
        @BindView(R.id.tv_commentContent)
        TextView tv_commentContent;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;


        public LifeTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class; a missing view id
            // throws here.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the row indices, so an entry's id changes whenever rows before it are added
        // or removed.
        return position;
    }

    public interface MyOnLongClickListener {
        void OnLongClick(int position);
    }
}
