/*
 * Lists activity items in a RecyclerView with an image, a name, a time span and a status button,
 * and passes row taps to an optional listener as a position. Each bind sets every view of the
 * recycled holder, including whether the button is shown or hidden, so nothing from a previous
 * item stays on screen.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.ActivityItemBean;

import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder> {
    private Context mContext;
    /**
     * Held by reference, and size and items are read from it on each call, so changes to the list
     * show only after the adapter is notified.
     */
    private List<ActivityItemBean> itemBeans;
    private OnItemClickListener listener;

    public ActivityListAdapter(Context context, List<ActivityItemBean> beans) {
        mContext = context;
        this.itemBeans = beans;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_item, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, final int position) {
        ActivityItemBean itemBean = itemBeans.get(position);
        // With a null or empty URL no load starts; any earlier load is cleared and iv_img is emptied.
        if (!TextUtils.isEmpty(itemBean.getFileUrl())){
            Glide.with(mContext).load(itemBean.getFileUrl()).asBitmap().into(holder.iv_img);
        } else {
            Glide.clear(holder.iv_img);
            holder.iv_img.setImageDrawable(null);
        }
        holder.tv_activityName.setText(itemBean.getActivityName());
        // Joins start and end with a tilde; for example, start "A" and end "B" give "A~B".
        holder.activityTime.setText(itemBean.getActivityStartTime()+"~" + itemBean.getActivityEndTime());
        // Status 0 and 1 each show the button with its own background and label, while 2 and any
        // other value hide it. Every branch sets visibility because a recycled holder may still
        // carry GONE from a status 2 row.
        switch (itemBean.getStatus()){
            case 0:
                holder.btn_status.setVisibility(View.VISIBLE);
                holder.btn_status.setBackgroundResource(R.drawable.btn_backgradient);
                holder.btn_status.setText("进行中");
                break;
            case 1:
                holder.btn_status.setVisibility(View.VISIBLE);
                holder.btn_status.setBackgroundResource(R.drawable.btn_redgradient);
                holder.btn_status.setText("未开始");
                break;
            case 2:
                holder.btn_status.setVisibility(View.GONE);
                break;
            default:
                holder.btn_status.setVisibility(View.GONE);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position bound at this time; the tapped view itself is not given
                    // to the listener.
                    listener.onClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return itemBeans.size();
    }

    /**
     * The fields stay package-private so the binding class in this package can assign them.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_activityName)
        TextView tv_activityName;
        @BindView(R.id.activityTime)
        TextView activityTime;
        @BindView(R.id.btn_status)
        Button btn_status;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
