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
 * Grid of filter labels in the Find drawer. A label shows as picked while its select flag is set;
 * the caller sets the flags on click and notifies. The caller's list is kept by reference.
 */
public class SearchDataAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArtistLabelBean> labels;

    /**
     * state is the position to mark as picked, or -1 for none.
     */
    public SearchDataAdapter(Context context, List<ArtistLabelBean> labels, int state) {
        this.mContext = context;
        this.labels = labels;
        markState(state);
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
        TextView tv_label;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.label_select_item, parent, false);
        }
        tv_label = convertView.findViewById(R.id.tv_label);
        ArtistLabelBean bean = labels.get(position);
        tv_label.setText(bean.getName());
        tv_label.setSelected(bean.isSelect());
        tv_label.setTextColor(mContext.getResources().getColor(bean.isSelect() ? R.color.more_color : R.color.word2));
        return convertView;
    }

    /**
     * Marks only the label at state as picked and redraws; -1 clears every label.
     */
    public void changeState(int state) {
        markState(state);
        notifyDataSetChanged();
    }

    private void markState(int state) {
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setSelect(i == state);
        }
    }
}
