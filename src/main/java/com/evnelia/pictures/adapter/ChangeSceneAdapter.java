/*
 * Shows a list of bitmaps as RecyclerView items and highlights one of them as selected. The
 * selected index comes from the constructor and is moved by changeState, which redraws every item;
 * onBindViewHolder compares it with each position to choose the triangle's visibility and the
 * background. Taps go as positions to an optional OnItemClickListener, and the adapter never moves
 * the highlight itself, so the caller must call changeState.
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

public class ChangeSceneAdapter extends RecyclerView.Adapter<ChangeSceneAdapter.FrameViewHolder> {
    private Context mContext;
    private List<Bitmap> frames;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Index of the highlighted item; a value outside 0..size-1 highlights nothing.
     */
    private int select = 0;

    public ChangeSceneAdapter(Context context, List<Bitmap> list,int select) {
        this.mContext = context;
        this.frames = list;
        this.select = select;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder viewHolder, final int position) {
        viewHolder.iv_frame.setImageBitmap(frames.get(position));
        // Both branches set visibility and background, because a recycled holder keeps the look of
        // the item it showed last.
        if(select == position){
            viewHolder.iv_triangle.setVisibility(View.VISIBLE);
            viewHolder.iv_back.setImageResource(R.drawable.blue_back);
        }else {
            viewHolder.iv_triangle.setVisibility(View.GONE);
            viewHolder.iv_back.setImageResource(R.drawable.bg_shadow_white);
        }
        // The click handler keeps the position from bind time; with no listener set, taps do
        // nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * notifyDataSetChanged rebinds all items, so changeState(2) while select is 0 unmarks item 0
     * and marks item 2.
     */
    public void changeState(int position) {
        this.select = position;
        notifyDataSetChanged();
    }

    /**
     * The id is the position, so it follows the slot rather than the bitmap.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_triangle)
        ImageView iv_triangle;

        @BindView(R.id.iv_frame)
        ImageView iv_frame;


        @BindView(R.id.iv_back)
        ImageView iv_back;


        public FrameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
