/*
 * Shows a list of OriginallistModel works as picture cards in a RecyclerView. Each card gets its
 * image, title, and author with creation time, and the follow count, follow icon and iv_zn views
 * are hidden. onCreateViewHolder inflates the card and MyViewHolder binds its views by id.
 * onBindViewHolder fills a card from the work at its position, and a tap on the card passes that
 * position to the OnItemClickListener when one is registered.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;
import com.evnelia.pictures.bean.OriginallistModel;

import java.util.List;

public class FamouslistkAdapter extends RecyclerView.Adapter<FamouslistkAdapter.MyViewHolder>  {
	private Context mContext;
	private List<OriginallistModel> works;
	/**
	 * Stored from the constructor; binding below does not read it.
	 */
	private int type;
	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Optional; taps are ignored while it is null.
	 */
	private OnItemClickListener mOnItemClickListener;

	public FamouslistkAdapter(Context mContext, List<OriginallistModel> works,int type) {
		this.mContext = mContext;
		this.works = works;
		this.type=type;
	}

	@NonNull
	@Override
	public FamouslistkAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
		return new FamouslistkAdapter.MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final FamouslistkAdapter.MyViewHolder holder, final int position) {
				OriginallistModel workModel = works.get(position);
				// The stored picture size sets Glide's decode size. An empty or "0" string falls
				// back to Target.SIZE_ORIGINAL, and a non-numeric string makes Integer.valueOf
				// throw NumberFormatException. For example, width "600" and height "" load at 600
				// by original height. The placeholder shows while loading and the error image
				// shows on failure.
				Glide.with(mContext).load(workModel.getAppreciateArtUrl()).asBitmap().override(!TextUtils.isEmpty(workModel.getPicWidth()) && !workModel.getPicWidth().equals("0") ? Integer.valueOf(workModel.getPicWidth()) : Target.SIZE_ORIGINAL, !TextUtils.isEmpty(workModel.getPicHight()) && !workModel.getPicHight().equals("0") ? Integer.valueOf(workModel.getPicHight()) : Target.SIZE_ORIGINAL).placeholder(R.mipmap.bg_placeholderfigure).error(R.mipmap.icon_pic_lose).into(holder.iv_picture);
			holder.tv_Picturename.setText(workModel.getArtWorkName());
			// The author's name and creation time share one line, separated by a space.
			holder.tv_arterDate.setText(workModel.getNikeName() + " " + workModel.getCreateTime());
			// These views are hidden on every bind, so no card in this list shows follow data or
			// the iv_zn icon.
			holder.tv_fouceNumber.setVisibility(View.GONE);
			holder.iv_fouces.setVisibility(View.GONE);
			holder.iv_zn.setVisibility(View.GONE);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mOnItemClickListener!=null) {
					// Reports the position captured at bind time.
					mOnItemClickListener.onItemClick(view,position);
				}
			}
		});
	}

	//如果works容器里没有数据，则返回0，不显示任何条目
	//如果有，则显示条目，返回条目的数量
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

		/**
		 * ButterKnife.bind fills the annotated fields through the matching ViewBinding class.
		 */
		public MyViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * recycler的消息回调接口
	 */
	public interface OnItemClickListener {
		/**
		 * Receives the tapped card's view and its adapter position.
		 */
		public void onItemClick(View view, int postion);
	}

}
