/*
 * Backs the nested list of events for one date. getView inflates lifecontent_item when no recycled
 * row is given and fills three text fields from the bean. On every bind it also attaches a fresh
 * listener to the delete icon, which reports the row's position to the registered
 * OnItemClickListener. The mode flag is private and has no setter, so switching between editing
 * and viewing means building a new adapter.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.LifetimeModel;

import java.util.List;

/**
 * The life events of one date inside a LifetimeAdapter row: unit, position and place. status 1 is
 * the editing mode and shows a delete icon on every event; any other value hides it.
 */
public class ContentAdapter extends BaseAdapter {
    private Context mContext;
    private List<LifetimeModel.UserLifeSecondResponsesBean> contents;
    private int status;
    /**
     * Optional; taps on the delete icon do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public ContentAdapter(Context context, List<LifetimeModel.UserLifeSecondResponsesBean> contents, int status) {
        this.mContext = context;
        this.contents = contents;
        this.status = status;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A date without events has a null list.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lifecontent_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LifetimeModel.UserLifeSecondResponsesBean bean = contents.get(position);
        holder.tv_unit.setText(bean.getEventName());
        holder.tv_position.setText(bean.getAchievement());
        holder.tv_place.setText(bean.getPlace());
        // Visibility is set on every bind, because a recycled row would otherwise keep whatever
        // visibility its previous binding left.
        holder.iv_del.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind, so the captured position always
        // matches the event shown; for example, a row recycled from position 3 to position 0 then
        // reports 0.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.delOnClick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_unit;
        TextView tv_position;
        TextView tv_place;
        ImageView iv_del;

        public ViewHolder(View view) {
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_position = view.findViewById(R.id.tv_position);
            tv_place = view.findViewById(R.id.tv_place);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }

    /**
     * delOnClick gets the position of the event whose delete icon was tapped.
     */
    public interface OnItemClickListener {
        /**
         * position indexes this adapter's own contents list for one date, not the outer
         * LifetimeAdapter list.
         */
        void delOnClick(int position);
    }
}
