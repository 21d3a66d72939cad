package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.ArtistLabelBean;

import java.util.List;

/**
 * Single-choice grid of labels (material, theme, size) on the upload info screen. The picked one
 * is a position: whatever label sits at that position shows as picked. The caller's list is kept
 * by reference.
 */
public class ThemeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArtistLabelBean> labels;
    private int state;

    public ThemeAdapter(Context context, List<ArtistLabelBean> labels, int state) {
        this.mContext = context;
        this.labels = labels;
        this.state = state;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.label_select_item, parent, false);
        }
        TextView tv_label = convertView.findViewById(R.id.tv_label);
        tv_label.setText(labels.get(position).getName());
        tv_label.setSelected(position == state);
        tv_label.setTextColor(mContext.getResources().getColor(position == state ? R.color.more_color : R.color.word2));
        return convertView;
    }

    /**
     * Picks the label at position and redraws the grid.
     */
    public void changeState(int position) {
        this.state = position;
        notifyDataSetChanged();
    }
}
