/*
 * Backs a small photo picker grid from a list of maps whose "path" entry holds an image location,
 * with an upload cell after the photos. getCount sizes the grid. getView loads the stored image,
 * or the upload icon for empty paths and for the trailing cell, through Glide. A tap on a delete
 * icon reports its position to the OnItemSwitchListener, and notifyDataSetChanged(List) swaps in a
 * new list.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;

import java.util.List;
import java.util.Map;

/**
 * Same grid as the photo list but limited to 3. The last cell is an add cell until the photo count
 * reaches MaxImgs.
 */
public class ExtendphotoAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> datas;
	/**
	 * Default photo limit, changeable through setMaxImgs before the grid is refreshed.
	 */
	private int MaxImgs = 3;
	private OnItemSwitchListener listener;

	public ExtendphotoAdapter(Context context, List<Map<String, Object>> datas) {
		this.context = context;
		this.datas = datas;
	}

	public int getMaxImgs() {
		return MaxImgs;
	}

	public void setMaxImgs(int maxImgs) {
		MaxImgs = maxImgs;
	}

	@Override
	public int getCount() {
		// One cell per photo plus the upload cell, or just the upload cell when there is no list.
		int i = 0;
		if (datas != null) {
			i = datas.size() + 1;
		} else {
			i = 1;
		}
		// With MaxImgs 3, 1 photo gives 2 cells and 2 photos give 3 cells. 3 photos give i = 4, so
		// only the 3 photos show and there is no add cell.
		if (i > MaxImgs) {
			return datas.size();
		}
		return i;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position, so callers read photo data from their own list rather
		// than through the adapter.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Swaps the list reference first so the refresh counts and binds from the new data.
	 */
	public void notifyDataSetChanged(List<Map<String, Object>> list) {
		this.datas = list;
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_detail, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		if (datas != null) {
			if (position < datas.size()) {
				// Every map needs a "path" entry, since toString is called on it. An empty path
				// shows the upload icon and hides the delete icon.
				if (TextUtils.isEmpty(datas.get(position).get("path").toString())) {
					viewHolder.iv_del.setVisibility(view.GONE);
					Glide.with(context).load(R.mipmap.icon_upload_photo).asBitmap().into(viewHolder.iv_photo);
				} else {
					viewHolder.iv_del.setVisibility(view.VISIBLE);
					Glide.with(context).load(datas.get(position).get("path").toString()).asBitmap().into(viewHolder.iv_photo);
				}
			} else {
				viewHolder.iv_del.setVisibility(view.GONE);
				Glide.with(context).load(R.mipmap.icon_upload_photo).asBitmap().into(viewHolder.iv_photo);
			}

		} else {
			viewHolder.iv_del.setVisibility(view.GONE);
			Glide.with(context).load(R.mipmap.icon_upload_photo).asBitmap().into(viewHolder.iv_photo);
		}

		// The listener is set again on each bind so a recycled view reports the position it now
		// shows.
		viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete icon is visible only on cells with a non-empty path, so reported
				// positions are indexes of real photos.
				listener.onRelaySwitch(position);
			}
		});
		return view;
	}

	public void setOnItemSwitchListener(OnItemSwitchListener listener) {
		this.listener = listener;
	}

	public interface OnItemSwitchListener {
		void onRelaySwitch(int position);
	}

	class ViewHolder {
		ImageView iv_photo;
		ImageView iv_del;

		public ViewHolder(View view) {
			iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
			iv_del = (ImageView) view.findViewById(R.id.iv_del);
		}
	}
}
