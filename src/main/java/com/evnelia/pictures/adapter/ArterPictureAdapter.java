/*
 * Feeds a RecyclerView with artwork cards, each showing an image loaded by Glide, the name, an
 * attention text and a collected or not-collected icon. A tap on a card passes its bound position
 * to the listener set through setOnItemOnclickLisener; if no listener is set, the tap is ignored.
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
import com.evnelia.pictures.bean.masterWorkBean;

import java.util.List;

public class ArterPictureAdapter extends RecyclerView.Adapter<ArterPictureAdapter.RecyclerViewHolder> {
    private Context mContext;//上下文
    /**
     * Held as given; getItemCount and each bind read it directly.
     */
    private List<masterWorkBean> list;
    private OnItemOnclickLisener onItemOnclickLisener;

    public void setOnItemOnclickLisener(OnItemOnclickLisener onItemOnclickLisener) {
        this.onItemOnclickLisener = onItemOnclickLisener;
    }
    public ArterPictureAdapter(Context mContext, List<masterWorkBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.artpicture_item,viewGroup,false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        masterWorkBean bean = list.get(position);
        holder.tv_artName.setText(bean.getName());
        if(!TextUtils.isEmpty(bean.getAppreciateArtUrl())) {
            Glide.with(mContext).load(bean.getAppreciateArtUrl()).asBitmap().into(holder.iv_img);
        } else {
            // Clearing through Glide first cancels any load still pending for this recycled view,
            // so that load cannot replace the placeholder later.
            Glide.clear(holder.iv_img);
            holder.iv_img.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        holder.tv_number.setText(bean.getAttention());
        // Only the exact value "已收藏" shows the collected icon; any other value, including empty or
        // null, shows the off icon.
        if (!TextUtils.isEmpty(bean.getCollect())) {
            if (bean.getCollect().equals("已收藏")) {
                holder.iv_collect.setImageResource(R.mipmap.icon_collect_on);
            } else {
                holder.iv_collect.setImageResource(R.mipmap.icon_collect_off);
            }
        }else{
            holder.iv_collect.setImageResource(R.mipmap.icon_collect_off);
        }
        // A new listener is set on every bind, replacing the one from the view's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnclickLisener != null) {
                    onItemOnclickLisener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the position of the tapped card within this adapter's list.
     */
    public interface OnItemOnclickLisener {
        void onItemClick(int position);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;//图片
        @BindView(R.id.tv_artName)
        TextView tv_artName;//作品名称
        @BindView(R.id.iv_collect)
        ImageView iv_collect;//收藏
        @BindView(R.id.tv_number)
        TextView tv_number;//数量
        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
