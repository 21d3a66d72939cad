/*
 * Feeds a ListView-style widget with one row per artist: name, head image, type, a line of two
 * counts and an inner horizontal RecyclerView. getView inflates a row only when no recycled view
 * is offered. Otherwise it reuses the ViewHolder stored in the view's tag. Tapping the head image
 * opens ArtistHomeActivity.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecorations;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.bean.ArtisterlistModel;

import java.util.List;

public class ArtMasterAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArtisterlistModel> artisterlistModels;
    private OnMasterOnclickLisener onMasterOnclickLisener;

    public void setOnMasterOnclickLisener(OnMasterOnclickLisener onMasterOnclickLisener) {
        this.onMasterOnclickLisener = onMasterOnclickLisener;
    }

    public ArtMasterAdapter(Context context, List<ArtisterlistModel> artisterlistModels) {
        this.mContext = context;
        this.artisterlistModels = artisterlistModels;
    }

    @Override
    public int getCount() {
        return artisterlistModels.size();
    }

    @Override
    public Object getItem(int position) {
        return artisterlistModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are the positions themselves, so they stay tied to an item only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound with ButterKnife. The holder goes into the tag so
        // the else branch can skip all view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.artmaster_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArtisterlistModel artlist = artisterlistModels.get(position);
        holder.tv_arterName.setText(artlist.getArtistName());
        Glide.with(mContext).load(artlist.getImg()).asBitmap().into(holder.iv_headicon);
        holder.tv_arterposition.setText(artlist.getArtistType());
        // With 12 follows and 3 works, the two counts are placed after the two labels, separated
        // by the double spaces in the literals.
        holder.tv_Number.setText("关注度  " + artlist.getFoucesNumber() + "  作品 " + artlist.getWorksNumber());
        // A new horizontal layout manager is made on each bind and replaces the previous one on
        // the inner list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // a recycled row already carries its decoration
        if (holder.rv_picture.getItemDecorationCount() == 0) {
            holder.rv_picture.addItemDecoration(new SpaceItemDecorations(5, 8));
        }
        holder.rv_picture.setLayoutManager(manager);
        holder.iv_headicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ArtistHomeActivity from mContext with a plain Intent that carries no row
                // data.
                mContext.startActivity(new Intent(mContext, ArtistHomeActivity.class));
            }
        });
        return convertView;
    }

    public interface OnMasterOnclickLisener {
        public void onItemClick(int position, int pisiton_img);
    }

    class ViewHolder {
        @BindView(R.id.iv_headicon)
        ImageView iv_headicon;
        @BindView(R.id.tv_arterName)
        TextView tv_arterName;
        @BindView(R.id.tv_arterposition)
        TextView tv_arterposition;
        @BindView(R.id.tv_fouce)
        TextView tv_fouce;
        @BindView(R.id.tv_Number)
        TextView tv_Number;
        @BindView(R.id.rv_picture)
        RecyclerView rv_picture;
        /**
         * Binds the fields in place; unlike a RecyclerView holder, it keeps no item view, only the
         * fields.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
