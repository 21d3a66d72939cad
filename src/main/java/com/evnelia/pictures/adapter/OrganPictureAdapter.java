/*
 * Lists plain strings in a RecyclerView, with one artpicture_item row for each string, shown as
 * that row's name. The list is kept as passed to the constructor and is read on each count and
 * bind.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;

import java.util.List;

public class OrganPictureAdapter extends RecyclerView.Adapter<OrganPictureAdapter.RecyclerViewHolder> {

    private Context mContext;
    /**
     * Position i shows list.get(i), and a null list makes getItemCount throw.
     */
    private List<String> list;

    public OrganPictureAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.artpicture_item, parent,false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // Only the name text is written here. The picture, collect icon and number views keep what
        // the layout defines, so a recycled holder has nothing else to reset.
        holder.tv_artName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_artName)
        TextView tv_artName;
        @BindView(R.id.iv_collect)
        ImageView iv_collect;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
