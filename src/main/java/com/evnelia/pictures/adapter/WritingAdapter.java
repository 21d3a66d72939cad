/*
 * Binds each ArtInforModel in works to a picture_item row. getView inflates a row only when the
 * grid has none to recycle, keeps its child views in a ViewHolder stored as the row's tag, and on
 * every call reloads the picture through Glide and rewrites both texts. getCount, getItem and
 * getItemId read straight from the list, and the position serves as the id.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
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

/**
 * Home-page grid of works (paintings and world masterpieces) in the shared picture_item layout:
 * picture, name, author and date, without the collect views. Taps are handled by the grid's own
 * item listener. The caller's list is kept by reference.
 */
public class WritingAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArterHomeBean.ArtInforModel> works;

    public WritingAdapter(Context context, List<ArterHomeBean.ArtInforModel> works) {
        this.mContext = context;
        this.works = works;
    }

    @Override
    public int getCount() {
        // Reads the live list on each call, so items added later show only after
        // notifyDataSetChanged; a null list throws NullPointerException here.
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries the ViewHolder tag set below, so only new rows pay for
        // inflation and view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArterHomeBean.ArtInforModel bean = works.get(position);
        // into() on a reused ImageView replaces any earlier request for that view, so a slow load
        // cannot land on a row that now shows another work; bg_placeholderfigure shows meanwhile
        // and icon_pic_lose on failure.
        Glide.with(mContext).load(bean.getAppreciateArtUrl()).asBitmap().placeholder(R.mipmap.bg_placeholderfigure).error(R.mipmap.icon_pic_lose).into(holder.iv_picture);
        holder.tv_Picturename.setText(bean.getName());
        // Author name and create time joined by one space.
        holder.tv_arterDate.setText(bean.getAuthorName() + " " + bean.getCreateTime());
        holder.tv_fouceNumber.setVisibility(View.GONE);
        holder.iv_fouces.setVisibility(View.GONE);
        holder.iv_zn.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the six child views, looked up once per inflated row; the three collect views are
     * only hidden, never filled.
     */
    class ViewHolder {
        ImageView iv_picture;
        TextView tv_Picturename;
        TextView tv_arterDate;
        ImageView iv_fouces;
        TextView tv_fouceNumber;
        ImageView iv_zn;

        public ViewHolder(View view) {
            iv_picture = view.findViewById(R.id.iv_picture);
            tv_Picturename = view.findViewById(R.id.tv_Picturename);
            tv_arterDate = view.findViewById(R.id.tv_arterDate);
            iv_fouces = view.findViewById(R.id.iv_fouces);
            tv_fouceNumber = view.findViewById(R.id.tv_fouceNumber);
            iv_zn = view.findViewById(R.id.iv_zn);
        }
    }
}
