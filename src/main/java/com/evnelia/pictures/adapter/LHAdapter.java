/*
 * Shows a list of bitmaps, each row inflated from lh_item_select_layout. One selected position
 * gets a visible triangle and a blue background, and the others get a white shadow background.
 * Callers pass the first selection at construction, listen for taps through OnItemClickListener
 * and move the mark with changeState. Unlike HKAdapter, every row shows its bitmap the same way.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;

import java.util.List;

public class LHAdapter extends RecyclerView.Adapter<LHAdapter.FrameViewHolder>{
    private Context mContext;
    /**
     * Highlighted index, matched against each bound position. A value with no matching row
     * highlights nothing.
     */
    private int select=0;
    private List<Bitmap> frames;
    private OnItemClickListener mOnItemClickListener;
    public LHAdapter(Context context, List<Bitmap> frames, int select) {
        this.mContext = context;
        this.frames=frames;
        this.select=select;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

    class FrameViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_triangle)
        ImageView iv_triangle;
        @BindView(R.id.iv_back)
        ImageView iv_back;
        @BindView(R.id.iv_frame)
        ImageView iv_frame;
        public FrameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lh_item_select_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final FrameViewHolder holder, final int position) {

        holder.iv_frame.setImageBitmap(frames.get(position));
        // Both views are reset in each branch because a recycled holder keeps the triangle and
        // background of its last row.
        if (select==position){
            holder.iv_triangle.setVisibility(View.VISIBLE);
            holder.iv_back.setImageResource(R.drawable.blue_back);
        }else {
            holder.iv_triangle.setVisibility(View.GONE);
            holder.iv_back.setImageResource(R.drawable.bg_shadow_white);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter run with no listener. The callback gets the
                // position captured when the row was bound.
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public void changeState(int select){
        this.select=select;
        // Rebinds all rows so that both the previous and the new selection redraw.
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
