/*
 * Backs an AdapterView of picked photos plus a trailing upload placeholder. Each item is a map
 * whose "path" entry names an image. getCount adds one slot for the placeholder and drops it once
 * the count would reach MaxImgs. getView uses Glide to load either the path or the upload icon,
 * and it shows the delete button only for real photos. Delete taps go to the OnItemSwitchListener
 * with the row's position.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;

import java.util.List;
import java.util.Map;

/**
 * 图片展示
 */

public class ImageAdapter extends BaseAdapter {
    private List<Map<String, String>> datas;
    private Context context;

    /**
     * Limit on slots including the placeholder. It defaults to 4 and is applied in getCount.
     */
    private int MaxImgs=4;
    public int getMaxImgs(){
        return MaxImgs;
    }

    public void setMaxImgs(int maxImgs) {
        MaxImgs = maxImgs;
    }

    public ImageAdapter(Context context, List<Map<String, String>> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        int len=1;
        if (datas!=null){
            len+=datas.size();
        }
        // When photos plus the placeholder reach MaxImgs, the placeholder is dropped. With MaxImgs
        // 4, 2 photos give 3 slots, and 3 photos give 4, which falls back to 3 with no upload
        // slot.
        if (len >= MaxImgs) {
            len = Integer.parseInt(String.valueOf(datas.size()));
        }
        return len;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    /**
     * Swaps in the new list by reference and then refreshes.
     */
    public void notifyDataSetChanged(List<Map<String, String>> datas) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final ViewHolder finalHolder = holder;
        if (datas!=null){
            if (position<datas.size()){
                // A row with an empty path shows the upload icon and hides delete, the same as a
                // slot past the end of the list.
                if (TextUtils.isEmpty(datas.get(position).get("path").toString())){
                    holder.iv_del.setVisibility(View.GONE);
                    Glide.with(context).load(R.mipmap.icon_upload_photo).asBitmap().into(finalHolder.iv_photo);
                }else {
                    holder.iv_del.setVisibility(View.VISIBLE);

                    Glide.with(context).load(datas.get(position).get("path").toString()).asBitmap().into(finalHolder.iv_photo);
                }
            }else {
                holder.iv_del.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.icon_upload_photo).asBitmap().into(finalHolder.iv_photo);
            }
        }else {
            holder.iv_del.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_upload_photo).asBitmap().into(finalHolder.iv_photo);
        }

        // The listener is set on every bind so that a recycled view reports its current position.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRelaySwitch(position);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView iv_photo;
        ImageView iv_del;
        public ViewHolder(View view) {
            iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
        }
    }

    private OnItemSwitchListener listener;
    public void setOnItemSwitchListener(OnItemSwitchListener listener){
        this.listener = listener;
    }
    public interface OnItemSwitchListener {
        void onRelaySwitch(int postion);
    }
}
