/*
 * Lists artworks in an AdapterView, each row showing an image, a name, a combined info line and an
 * attention text. The status given at construction, and later changed through upStatus, decides
 * whether each row's edit icon is shown: status 1 shows it and any other value hides it. A tap on
 * that icon passes the row position to the listener set through setOnItem. Rows reuse their views
 * through a ViewHolder stored as the convertView tag.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.ArterHomeBean;

import java.util.List;

public class ArterinforAdapter extends BaseAdapter{
    private Context mContext;//上下文
    private List<ArterHomeBean.ArtInforModel> artlist;
    private int status;
    private OnItemOnclickLiseners onItem;
    public void setOnItem(OnItemOnclickLiseners onItem) {
        this.onItem = onItem;
    }
    public ArterinforAdapter(Context contex, List<ArterHomeBean.ArtInforModel> artlist, int status) {
        this.mContext = contex;
        this.artlist = artlist;
        this.status=status;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return artlist==null?0:artlist.size();
    }

    @Override
    public Object getItem(int position) {
        return artlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.infor_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set both ways on every bind because a recycled view keeps its last state.
        if (status==1){
            holder.iv_edit.setVisibility(View.VISIBLE);
        }else{
            holder.iv_edit.setVisibility(View.GONE);
        }
        ArterHomeBean.ArtInforModel bean=artlist.get(position);
        if(!TextUtils.isEmpty(bean.getAppreciateArtUrl())) {
            // A random query value is appended, so the URL differs on every bind and Glide treats
            // it as a new image instead of reusing a cached one.
            Glide.with(mContext).load(bean.getAppreciateArtUrl()+"?key="+Math.random()).asBitmap().into(holder.iv_img);
        }else{
            // Cancelling the Glide request and clearing the drawable keeps a recycled row from
            // showing another work's image.
            Glide.clear(holder.iv_img);
            holder.iv_img.setImageDrawable(null);
        }
        holder.tv_artname.setText(bean.getName()==null?"":bean.getName());
        // Joins creation time, material, topic and size with slashes, so the values A, B, C and D
        // give "A/B/C/D".
        holder.tv_infor.setText(bean.getCreateTime() + "/"+bean.getMaterial()+"/"+bean.getArtTopic()+"/"+bean.getArtSize());
        holder.tv_numbers.setText(bean.getAttention());
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItem!=null){
                    onItem.onClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Stores the new mode and redraws all rows, so every edit icon follows it at once.
     */
    public void upStatus(int status) {
        this.status=status;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView iv_img;
        ImageView iv_edit;
        TextView tv_artname;
        TextView tv_infor;
        TextView tv_numbers;

        /**
         * Views are found by id when the holder is created, and a missing id leaves its field
         * null.
         */
        public ViewHolder(View view) {
            iv_img=view.findViewById(R.id.iv_img);
            iv_edit=view.findViewById(R.id.iv_edit);
            tv_artname=view.findViewById(R.id.tv_artname);
            tv_infor=view.findViewById(R.id.tv_infor);
            tv_numbers=view.findViewById(R.id.tv_numbers);
        }
    }
    public interface OnItemOnclickLiseners {
        void onClick(int position);
    }
}
