/*
 * Shows a list of OriginallistModel items as picture cards in a RecyclerView, with each row
 * inflated from picture_item. onBindViewHolder fills a row from the model at its position: the
 * picture through Glide with an optional size override, the name, the author and date, a marker
 * icon for type "1", and the collection count with an on or off icon. A tap on a row goes to the
 * listener set through setOnItemClickListener, if there is one, along with the row's position. The
 * list reference is kept as given, so changes to it appear only after the adapter is notified.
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
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;
import com.evnelia.pictures.bean.OriginallistModel;

import java.util.List;

public class OriginallistkAdapter extends RecyclerView.Adapter<OriginallistkAdapter.MyViewHolder> {
    private Context mContext;
    private List<OriginallistModel> works;
    private int type = 0;

    public OriginallistkAdapter(Context context, List<OriginallistModel> works, int type) {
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
        final OriginallistModel model = works.get(position);
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so a dimension that is empty or "0"
        // keeps the image's own size on that side. For example, picWidth "800" with picHight "0"
        // gives override(800, MIN_VALUE). A value that is not an integer makes Integer.valueOf
        // throw NumberFormatException.
        int w = Integer.MIN_VALUE;
        int h = Integer.MIN_VALUE;
        if (!TextUtils.isEmpty(model.getPicWidth()) && !model.getPicWidth().equals("0")) {
            w = Integer.valueOf(model.getPicWidth());
        }
        if (!TextUtils.isEmpty(model.getPicHight()) && !model.getPicHight().equals("0")) {
            h = Integer.valueOf(model.getPicHight());
        }
        Glide.with(mContext).load(model.getAppreciateArtUrl()).asBitmap().override(w, h).placeholder(R.mipmap.bg_placeholderfigure).error(R.mipmap.icon_pic_lose).into(vh.iv_picture);
        vh.tv_Picturename.setText(model.getArtWorkName());
        // Joins the author nickname and the creation time with one space; a null part is printed
        // as "null".
        vh.tv_arterDate.setText(model.getNikeName() + " " + model.getCreateTime());
        // The marker shows only when type is exactly "1"; an empty, null or different type hides
        // it. Every branch sets visibility because a recycled row may still carry the previous
        // item's state.
        if (!TextUtils.isEmpty(model.getType())) {
            if (model.getType().equals("1")) {
                vh.iv_zn.setVisibility(View.VISIBLE);
            } else {
                vh.iv_zn.setVisibility(View.GONE);
            }
        } else {
            vh.iv_zn.setVisibility(View.GONE);
        }
        // The count and the collect icon are made visible on every bind. Appending "" turns the
        // count into a String before it is passed to setText.
        vh.tv_fouceNumber.setVisibility(View.VISIBLE);
        vh.iv_fouces.setVisibility(View.VISIBLE);
        vh.tv_fouceNumber.setText(model.getCollectionCount() + "");
        // Only the exact value "已收藏" shows the on icon; an empty, null or different value shows
        // the off icon.
        if (TextUtils.isEmpty(model.getCollect())) {
            vh.iv_fouces.setImageResource(R.mipmap.icon_collect_off);
        } else {
            if (model.getCollect().equals("已收藏")) {
                vh.iv_fouces.setImageResource(R.mipmap.icon_collect_on);
            } else {
                vh.iv_fouces.setImageResource(R.mipmap.icon_collect_off);
            }
        }
        // The listener is read at tap time, so a listener set after binding still receives taps.
        // The position passed is the one this row was bound at.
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
