/*
 * Shows a list of bitmaps as selectable rows. The selected position gets a visible triangle and a
 * blue background, and every other row gets a white shadow background. The caller passes the
 * bitmaps and the first selection, hears taps through OnItemClickListener, and moves the mark with
 * changeState, which rebinds all rows. Row 0 shows the iv_frame1 text view in place of the bitmap
 * view.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;

import java.util.List;

public class HKAdapter extends RecyclerView.Adapter<HKAdapter.FrameViewHolder>{
    private Context mContext;
    /**
     * Index of the highlighted row, compared with each bound position. A value outside 0..size-1
     * highlights nothing.
     */
    private int select=0;
    private List<Bitmap> frames;
    private OnItemClickListener mOnItemClickListener;
    public HKAdapter(Context context, List<Bitmap> frames,int select) {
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
        @BindView(R.id.iv_frame1)
        TextView iv_frame1;

        public FrameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final FrameViewHolder holder, final int position) {
        // Row 0 shows iv_frame1 and hides the image, and other rows do the reverse. Both branches
        // set both views because holders are recycled across positions.
        if (position==0){
            holder.iv_frame1.setVisibility(View.VISIBLE);
            holder.iv_frame.setVisibility(View.GONE);
        }else {
            holder.iv_frame.setVisibility(View.VISIBLE);
            holder.iv_frame1.setVisibility(View.GONE);
        }
        // The bitmap is set even on row 0, where iv_frame is hidden.
        holder.iv_frame.setImageBitmap(frames.get(position));
        if (select==position){
            holder.iv_triangle.setVisibility(View.VISIBLE);
            holder.iv_back.setImageResource(R.drawable.blue_back);
        }else {
            holder.iv_triangle.setVisibility(View.GONE);
            holder.iv_back.setImageResource(R.drawable.bg_shadow_white);
        }
        // The listener field is read at click time, so a listener set after binding still gets
        // taps. The position it receives is the one captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // A full refresh redraws both the old and the new selected row.
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
