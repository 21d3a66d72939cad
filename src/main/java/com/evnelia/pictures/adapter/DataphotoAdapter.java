/*
 * Backs a photo picker grid from a list of maps whose "path" entry holds an image location, with a
 * trailing upload cell while the list is below MaxImgs. getCount decides how many cells exist.
 * getView loads either the stored image or the upload icon through Glide. A tap on a cell's delete
 * icon reports that cell's position to the registered OnItemSwitchListener, and
 * notifyDataSetChanged(List) swaps in a new list and refreshes.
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

public class DataphotoAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> datas;
	/**
	 * Cell limit used by getCount, including the upload cell.
	 */
	private int MaxImgs = 10;
	private OnItemSwitchListener listener;

	public DataphotoAdapter(Context context, List<Map<String, Object>> datas) {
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
		// Starts from photos plus one upload cell, or one cell when there is no list. With MaxImgs
		// 10, 8 photos give 9 cells (8 photos and an upload cell). 9 photos give i = 10, which
		// reaches the limit, so only the 9 photos show.
		int i = 0;
		if (datas != null) {
			i = datas.size() + 1;
		} else {
			i = 1;
		}
		if (i >= MaxImgs) {
			return datas.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the backing list reference before refreshing, so later getCount and getView calls
	 * read the new list.
	 */
	public void notifyDataSetChanged(List<Map<String, Object>> list) {
		this.datas = list;
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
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
				// Each map must hold a "path" entry, since toString is called on it. An empty path
				// renders as an upload cell without a delete icon.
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

		// The listener is re-attached on every bind so a recycled view reports its current
		// position, not the one it was first built for.
		viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
