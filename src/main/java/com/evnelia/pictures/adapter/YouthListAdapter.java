/*
 * Shows ArtisticProductBean items as picture cards in a RecyclerView, using the shared
 * picture_item row. Each bind loads the product image through Glide with placeholder and error
 * images, then sets the name and the nickname plus creation time. It hides the marker, the collect
 * icon and the count, which this list does not use. Row taps go to the listener set through
 * setOnItemClickListener, along with the position the row was bound at.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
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
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;
import com.evnelia.pictures.api.httpapi.ArtisticProductListBean;

import java.util.List;

public class YouthListAdapter extends RecyclerView.Adapter<YouthListAdapter.MyViewHolder> {
    private Context mContext;
    private List<ArtisticProductListBean.ArtisticProductBean> works;
    private int type = 0;

    public YouthListAdapter(Context context, List<ArtisticProductListBean.ArtisticProductBean> works, int type) {
        mContext = context;
        this.works = works;
        this.type = type;
    }

    /**
     * Null until it is set; while it is null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder vh, final int position) {
        final ArtisticProductListBean.ArtisticProductBean bean = works.get(position);

        // There is no size override, so Glide sizes the image from the view. The placeholder shows
        // while the image loads, and the error image shows if the load fails.
        Glide.with(mContext).load(bean.getArtisticProductUrl()).asBitmap().placeholder(R.mipmap.bg_placeholderfigure).error(R.mipmap.icon_pic_lose).into(vh.iv_picture);
        vh.tv_Picturename.setText(bean.getArtisticProductName());
        // A null nickname or creation time is printed as "null" in the joined text.
        vh.tv_arterDate.setText(bean.getNickName() + " " + bean.getArtisticProductCreateTime());

        // All three views are hidden on every bind, because the shared layout includes them and
        // rows in this list never show them.
        vh.tv_fouceNumber.setVisibility(View.GONE);
        vh.iv_fouces.setVisibility(View.GONE);
        vh.iv_zn.setVisibility(View.GONE);
        // The listener is looked up at tap time; the position passed is the one this row was bound
        // at.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return works.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Picturename)
        TextView tv_Picturename;
        @BindView(R.id.iv_picture)
        CustomRoundAngleImageView iv_picture;
        @BindView(R.id.iv_zn)
        ImageView iv_zn;
        @BindView(R.id.tv_arterDate)
        TextView tv_arterDate;
        @BindView(R.id.iv_fouces)
        ImageView iv_fouces;
        @BindView(R.id.tv_fouceNumber)
        TextView tv_fouceNumber;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
