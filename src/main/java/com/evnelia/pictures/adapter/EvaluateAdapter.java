/*
 * Shows a list of ArtistLabelBean labels as tag cells, writing each label's name into a text view.
 * Each cell's background reflects the bean's selected flag.
 */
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

public class EvaluateAdapter extends BaseAdapter {


	private Context mContext;
	private List<ArtistLabelBean> ratetypeModels;
	private int index = -1;

	public EvaluateAdapter(Context mContext, List<ArtistLabelBean> ratetypeModels) {
		super();
		this.mContext = mContext;
		this.ratetypeModels = ratetypeModels;
	}

	@Override
	public int getCount() {
		return ratetypeModels.size();
	}

	@Override
	public Object getItem(int position) {
		return ratetypeModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (view == null) {
			// Passing the parent with attachToRoot false keeps the item's layout params from the
			// parent without adding the view twice.
			view = LayoutInflater.from(mContext).inflate(R.layout.eve_item, parent, false);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Appearance is read fresh from the bean on every bind, so toggling isSelect on a bean and
		// refreshing the adapter is enough to change its background.
		ArtistLabelBean ratetype = ratetypeModels.get(position);
		viewHolder.tv_type.setText(ratetype.getName());
		// Selected labels get the choose drawable; all others get the grey square, which also
		// resets a recycled view that was selected before.
		if (ratetypeModels.get(position).isSelect() == true) {
			viewHolder.tv_type.setBackgroundResource(R.drawable.icon_choose);
		} else {
			viewHolder.tv_type.setBackgroundResource(R.drawable.bg_square_solid_grey);
		}
		return view;
	}

	class ViewHolder {
		TextView tv_type;

		public ViewHolder(View view) {
			tv_type = (TextView) view.findViewById(R.id.tv_ratetype);
		}
	}
}
