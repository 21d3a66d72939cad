/*
 * Lists an artwork's circulation records in a RecyclerView, one circulation_item row per
 * CirculationListBean. onCreateViewHolder inflates a row and its holder binds the three text
 * views; onBindViewHolder copies the record's circulation time, attribution and attribution person
 * into them. The adapter keeps the caller's list itself, so changes to it show only after the
 * owner notifies the adapter.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valratro.api.http.entity.BleArtworkInfoEntity;
import com.evnelia.pictures.R;

import java.util.List;

public class CirculationAdapter extends RecyclerView.Adapter<CirculationAdapter.CirculationViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount then reports no rows, so no row is ever bound from it.
     */
    private List<BleArtworkInfoEntity.CirculationListBean> list;

    public CirculationAdapter(Context context, List<BleArtworkInfoEntity.CirculationListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public CirculationAdapter.CirculationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CirculationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.circulation_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CirculationAdapter.CirculationViewHolder viewHolder, int position) {
        BleArtworkInfoEntity.CirculationListBean listBean = list.get(position);
        viewHolder.time_tv.setText(listBean.getCirculationTime());
        viewHolder.name_tv.setText(listBean.getAttribution());
        viewHolder.artlabname_tv.setText(listBean.getAttributionPerson());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, e.g. null gives 0 rows and a three-element list gives 3.
        return list == null ? 0 : list.size();
    }

    class CirculationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tv)
        TextView time_tv;

        @BindView(R.id.name_tv)
        TextView name_tv;

        @BindView(R.id.artlabname_tv)
        TextView artlabname_tv;

        public CirculationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
