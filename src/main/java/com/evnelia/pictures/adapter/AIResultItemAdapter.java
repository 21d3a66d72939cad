/*
 * Shows a list of AI result entities as picture cards in a RecyclerView and reports row taps to an
 * optional listener. The adapter keeps the caller's list by reference, so the count and each bind
 * follow whatever that list holds. Each bind loads the image with Glide, writes the name and
 * author line, hides three views, and installs a click listener for the row's bound position.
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
import com.evnelia.pictures.api.httpapi.AIResultListAPI;

import java.util.List;

public class AIResultItemAdapter extends RecyclerView.Adapter<AIResultItemAdapter.MyViewHolder> {

    /**
     * Null until set; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private Context mContext;
    private List<AIResultListAPI.AIResultItemEntity> works;
    private int type;
    public AIResultItemAdapter(Context context, List<AIResultListAPI.AIResultItemEntity> datas) {
        this.mContext = context;
        this.works=datas;
    }
    @Override
    public AIResultItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.picture_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final AIResultItemAdapter.MyViewHolder holder, final int position) {
        // The position must lie within works, since List.get throws for an index outside
        // 0..size-1.
        AIResultListAPI.AIResultItemEntity data = works.get(position);
        Glide.with(mContext).load(data.getAppreciateArtUrl()).asBitmap().placeholder(R.mipmap.bg_placeholderfigure).error(R.mipmap.icon_pic_lose).into(holder.iv_picture);
        holder.tv_Picturename.setText(data.getArtWorkName());
        // Type "1" takes the old-world time, and any other value or null takes the creation time.
        // A null time becomes "", so author "X" with no time shows "X ".
        if ("1".equals(data.getType())){
            holder.tv_arterDate.setText(data.getAuthorName() + " " + (data.getOldWorldMasterpieceTime()!=null?data.getOldWorldMasterpieceTime():""));
        }else{
            holder.tv_arterDate.setText(data.getAuthorName() + " " + (data.getCreationTime()!=null?data.getCreationTime():""));
        }
        // Hidden on every bind, so no row shows these three views, whatever their layout default.
        holder.tv_fouceNumber.setVisibility(View.GONE);
        holder.iv_fouces.setVisibility(View.GONE);
        holder.iv_zn.setVisibility(View.GONE);
        //设置监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    // Reports the position captured when this row was bound, not one looked up at
                    // tap time.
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

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through AIResultItemAdapter$MyViewHolder_ViewBinding, so
            // the view lookups happen once per holder rather than on every bind.
            ButterKnife.bind(this, view);
        }
    }


    //声明一个接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
