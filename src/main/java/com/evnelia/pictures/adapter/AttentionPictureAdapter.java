/*
 * Shows a list of AttentionItemBean entries in a RecyclerView using the artpicture_item layout,
 * with the name, an image and an attention count per row. Images are loaded with Glide, or
 * replaced by a placeholder when there is no URL. Row taps report the position to the listener set
 * through setOnItemOnclickLisener.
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

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.AttentionArterBean;

import java.util.ArrayList;
import java.util.List;

public class AttentionPictureAdapter extends RecyclerView.Adapter<AttentionPictureAdapter.RecyclerViewHolder> {
    private Context mContext;
    private List<AttentionArterBean.AttentionItemBean> list = new ArrayList<>();
    private OnItemOnclickLisener onItemOnclickLisener;

    public AttentionPictureAdapter(Context mContext, List<AttentionArterBean.AttentionItemBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemOnclickLisener(OnItemOnclickLisener onItemOnclickLisener) {
        this.onItemOnclickLisener = onItemOnclickLisener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.artpicture_item, viewGroup, false);
        return new AttentionPictureAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int i) {
        AttentionArterBean.AttentionItemBean bean = list.get(i);
        holder.tv_artName.setText(bean.getName());
        // A null or empty URL skips the image load and shows the placeholder.
        if (!TextUtils.isEmpty(bean.getAppreciateArtUrl())) {
            Glide.with(mContext).load(bean.getAppreciateArtUrl()).asBitmap().into(holder.iv_img);
        } else {
            // Cancels any load still pending from an earlier bind of this recycled holder, so it
            // cannot later overwrite the placeholder.
            Glide.clear(holder.iv_img);
            holder.iv_img.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        // Prefixing "" turns whatever getAttention returns into text, so a numeric count such as
        // 12 is shown as "12" instead of being passed to setText(int) as a resource id.
        holder.tv_number.setText("" + bean.getAttention());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, taps are ignored; the index passed on is the one
                // captured at bind time.
                if (onItemOnclickLisener != null)
                    onItemOnclickLisener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_artName)
        TextView tv_artName;
        @BindView(R.id.iv_collect)
        ImageView iv_collect;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through
            // AttentionPictureAdapter$RecyclerViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemOnclickLisener {
        /**
         * Receives the list index of the tapped row.
         */
        void onItemClick(int position);
    }

}
