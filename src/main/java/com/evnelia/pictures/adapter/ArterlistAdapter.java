/*
 * Lists artists in a RecyclerView, one art_item row per ArtlistBean, showing the nickname, a head
 * portrait loaded through GlideUtil and the first entry of the identity field. The holder's views
 * are bound by ButterKnife. A tap anywhere on a row reports its position to the listener set
 * through setOnItemOnClickListener.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.discussionavatarview.GlideUtil;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.ArtlistBean;

import java.util.List;

public class ArterlistAdapter extends RecyclerView.Adapter<ArterlistAdapter.RecyclerViewHolder> {
    private final int TYPE_HEADER = 100001;
    private Context mContext;
    private List<ArtlistBean> list;
    private OnItemOnClickListener onItemOnClickListener;

    public ArterlistAdapter(Context mContext, List<ArtlistBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.art_item, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, final int i) {
        recyclerViewHolder.tv_artName.setText(list.get(i).getNickName());
        if(!TextUtils.isEmpty(list.get(i).getHeadPortrait())){
            // Only non-empty portrait URLs are passed to GlideUtil.loadUriCircle; otherwise the
            // icon is left as it is.
            GlideUtil.loadUriCircle(mContext,list.get(i).getHeadPortrait(),recyclerViewHolder.iv_headIcon);
        }
        // Identity holds comma-separated values and only the first is shown: "painter,teacher"
        // gives "painter", a value with no comma is shown whole, and null shows an empty label.
        recyclerViewHolder.tv_arterType.setText(list.get(i).getIdentity()==null?"":list.get(i).getIdentity().split(",")[0]);
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be tapped before any listener is registered; the
                // reported index is the one captured when this row was bound.
                if (onItemOnClickListener != null)
                    onItemOnClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_headIcon)
        ImageView iv_headIcon;
        @BindView(R.id.tv_artName)
        TextView tv_artName;
        @BindView(R.id.tv_arterType)
        TextView tv_arterType;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Runs ArterlistAdapter$RecyclerViewHolder_ViewBinding, which fills the three
            // annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemOnClickListener {
        /**
         * Receives the list index of the tapped row.
         */
        void onItemClick(int position);
    }
}
