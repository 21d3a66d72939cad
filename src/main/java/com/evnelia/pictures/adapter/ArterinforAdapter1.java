/*
 * Feeds a RecyclerView with artwork rows from a list of ArterHomeBean.ArtInforModel, one
 * infor_item layout per entry. onCreateViewHolder inflates the row, and ViewHolder looks up its
 * views once. onBindViewHolder then fills the image, name, a combined detail line and the
 * attention count for the given position. Taps on the edit icon go to the listener registered
 * through setOnItem, carrying that row's position.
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

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.ArterHomeBean;

import java.util.List;

public class ArterinforAdapter1 extends RecyclerView.Adapter<ArterinforAdapter1.ViewHolder> {
    private Context mContext;
    private List<ArterHomeBean.ArtInforModel> artlist;
    private OnItemOnclickLiseners onItem;
    /**
     * Mode value taken from the constructor; upStatus replaces it and redraws the list.
     */
    private int status = 0;

    public ArterinforAdapter1(Context mContext, List<ArterHomeBean.ArtInforModel> artlist,int status) {
        this.mContext = mContext;
        this.artlist = artlist;
        this.status = status;
    }

    public void setOnItem(OnItemOnclickLiseners onItem) {
        this.onItem = onItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.infor_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ArterHomeBean.ArtInforModel model = artlist.get(position);
        if(!TextUtils.isEmpty(model.getAppreciateArtUrl())){
            // The random query value makes the requested URL differ on every bind, so Glide, which
            // keys its cache by the loaded model, fetches a fresh image instead of reusing a
            // cached one.
            Glide.with(mContext).load(model.getAppreciateArtUrl()+"?key="+Math.random()).asBitmap().into(viewHolder.iv_img);
        }
        viewHolder.tv_artname.setText(model.getName()==null?"":model.getName());
        // Joins four fields with slashes, e.g. material "oil", topic "portrait" and size "50x60"
        // end the line with "/oil/portrait/50x60".
        viewHolder.tv_infor.setText(model.getCreateTime()+"/"+model.getMaterial()+"/"+model.getArtTopic()+"/"+model.getArtSize());
        viewHolder.tv_numbers.setText(model.getAttention());
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItem!=null){
                    // The position is the one captured when this row was last bound, so it indexes
                    // artlist as it stood at that bind.
                    onItem.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return artlist==null?0:artlist.size();
    }

    public void upStatus(int status){
        this.status = status;
        // Rebinds every visible row so they are redrawn after the new value is stored.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_img;
        ImageView iv_edit;
        TextView tv_artname;
        TextView tv_infor,tv_numbers;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img=(ImageView) itemView.findViewById(R.id.iv_img);
            iv_edit=(ImageView) itemView.findViewById(R.id.iv_edit);
            tv_artname=(TextView) itemView.findViewById(R.id.tv_artname);
            tv_infor=(TextView) itemView.findViewById(R.id.tv_infor);
            tv_numbers=(TextView) itemView.findViewById(R.id.tv_numbers);
        }
    }

    //接口回调
    public interface OnItemOnclickLiseners{
        /**
         * Receives the adapter position of the row whose edit icon was tapped.
         */
        void onClick(int postion);
    }
}
