/*
 * Shows artwork records as infor_item rows in a RecyclerView. Each bind loads the artwork picture
 * with Glide and writes the name, a slash-joined info line and the attention count. It picks a
 * collect icon from the collect text and sends row clicks, with the row's position, to an optional
 * OnItemOnClickListener.
 */
package com.evnelia.pictures.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.evnelia.pictures.bean.OriganizeWorklistBean;

import java.util.List;

public class OriganizeWorkAdapter extends RecyclerView.Adapter<OriganizeWorkAdapter.MyViewHolder> {


    private Context mContext;
    private List<OriganizeWorklistBean> list;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemOnClickListener onItemOnClickListener;

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public OriganizeWorkAdapter(Context mContext, List<OriganizeWorklistBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.infor_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Holders are reused across positions, so every written view is set again from this item.
        OriganizeWorklistBean model=list.get(position);
        // With no artwork URL, clearing both the Glide request and the drawable stops a recycled
        // holder from showing its previous item's picture, or receiving it later.
        if(!TextUtils.isEmpty(model.getAppreciateArtUrl())){
            Glide.with(mContext).load(model.getAppreciateArtUrl()).asBitmap().into(holder.iv_img);
        }else {
            Glide.clear(holder.iv_img);
            holder.iv_img.setImageDrawable(null);
        }
        //设置作者作品名称
        holder.tv_artname.setText(model.getName());
        //设置作品信息
        holder.tv_infor.setText(model.getCreateTime()+"/"+model.getMaterial()+"/"+model.getArtTopic()+"/"+model.getArtSize());
        //设置关注数量
        holder.tv_numbers.setText(model.getAttention());
        // Only the exact text "未收藏" selects the off icon. Any other value, an empty string
        // included, shows the collected icon.
        if(model.getCollect().equals("未收藏")){
            holder.iv_collect.setImageResource(R.mipmap.icon_collect_off);
        }else {
            holder.iv_collect.setImageResource(R.mipmap.icon_collect_on);
        }

        // The listener field is read at click time, and the position is the one this bind
        // received.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemOnClickListener!=null){
                    onItemOnClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id.tv_artname)
        TextView tv_artname;
        @BindView(R.id.tv_infor)
        TextView tv_infor;
        @BindView(R.id.tv_numbers)
        TextView tv_numbers;
        @BindView(R.id.iv_collect)
        ImageView iv_collect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemOnClickListener{

        /**
         * Receives the position the tapped row had when it was bound.
         */
        void onItemClick(int position);
    }
}
