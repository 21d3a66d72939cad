/*
 * Shows a list of DetailHotBean works as picture_item rows in a RecyclerView, with an image loaded
 * by Glide, the name, the author with date, the attention count, a selection mark and a collect
 * icon. Taps on a row and on the selection mark go to the registered OnItemClickListener with the
 * row's position. A tap on the collect icon sends the user id and work id to
 * WorkDetailController.AddCollectData and writes the returned count and state back into the model.
 * chooseStates stores the one selected position in index and redraws every row so that only that
 * row shows the selected icon.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.CollecsBean;
import com.evnelia.pictures.bean.DetailHotBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http2.ex.IException;

public class CollectWorkAdapter extends RecyclerView.Adapter<CollectWorkAdapter.MyViewHolder> {
    Context mContext;
    private List<DetailHotBean> works;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Selection flags keyed by the position as a decimal string, so position 3 is stored under
     * "3". getStates returns null for a position that was never set.
     */
    private HashMap<String, Boolean> states = new HashMap<>();
    /**
     * Position of the row that shows icon_selected. The starting value -1 means no row, because no
     * adapter position is negative.
     */
    private int index = -1;
    private int displayCode = 0;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after a notify
     * call.
     */
    public CollectWorkAdapter(Context context, List<DetailHotBean> list, int viewType) {
        this.mContext = context;
        this.works = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Created on the first collect-icon tap and then shared by every row of this adapter.
     */
    WorkDetailController controller;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final DetailHotBean model = works.get(position);
        // The tag records which model the holder currently shows, and the collect callback
        // compares against it before it touches the views.
        holder.itemView.setTag(model);
        if (!TextUtils.isEmpty(model.getAppreciateArtUrl())) {
            // Glide shows bg_placeholderfigure while the image loads and icon_pic_lose if the load
            // fails.
            Glide.with(mContext).load(model.getAppreciateArtUrl()).placeholder(R.mipmap.bg_placeholderfigure)
                    .error(R.mipmap.icon_pic_lose).into(holder.iv_picture);
        }
        holder.tv_Picturename.setText(model.getName());
        holder.tv_arterDate.setText(model.getAuthorName() + " " + model.getCreationTime());
        holder.tv_fouceNumber.setText(model.getAttention());
        holder.cb_select.setVisibility(View.VISIBLE);
        // Only the row at index gets the selected icon. Every other row is set to unselected,
        // which also resets a recycled holder.
        if (index == position) {
            holder.cb_select.setImageResource(R.drawable.icon_selected);
        } else {
            holder.cb_select.setImageResource(R.drawable.icon_unselect);
        }
        // With no stored user id, every row shows the add icon whatever its isCollect value is.
        if (TextUtils.isEmpty(UserUtils.getUserId(mContext))) {
            holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
        } else {
            //判断是否关注
            if (!TextUtils.isEmpty(model.getIsCollect())) {
                // An empty isCollect shows the add icon, so a recycled holder doesn't keep the
                // image from its previous bind.
                if (model.getIsCollect().equals("已收藏")) {
                    holder.iv_fouces.setImageResource(R.mipmap.icon_collect_on);
                } else {
                    holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
                }
            } else {
                holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the row does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        holder.iv_zn.setVisibility(View.GONE);
        holder.iv_fouces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A JSONException from put is only printed, so the request still goes out with
                // whichever fields were added.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("uid", UserUtils.getUserId(mContext));
                    obj.put("id", model.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                // The response comes back later through the callback, by which time this holder
                // may have been recycled for another item.
                controller.AddCollectData(new BaseController.UpdateViewCommonCallback<CollecsBean>() {
                    @Override
                    public void onSuccess(CollecsBean collecsBean) {
                        super.onSuccess(collecsBean);
                        // Count and icon come from the server response. The model keeps them for
                        // later binds, and the holder captured at bind time is updated only while
                        // it still shows this item.
                        model.setAttention(collecsBean.getAttention());
                        model.setIsCollect(collecsBean.getIsCollect());
                        if (holder.itemView.getTag() != model) {
                            return;
                        }
                        holder.tv_fouceNumber.setText(collecsBean.getAttention());
                        // The same marker string as in the bind path decides the icon, so the icon
                        // drawn here matches what the next bind would draw.
                        if (collecsBean.getIsCollect().equals("已收藏")) {
                            holder.iv_fouces.setImageResource(R.mipmap.icon_collect_on);
                        } else {
                            holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
                        }
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        // On failure the model and the views stay as they were, and the error
                        // message is shown in a short toast.
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, obj);
            }
        });
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The selection mark does not change here. It changes only after chooseStates
                    // or setStates updates index and the rows are drawn again.
                    mOnItemClickListener.chooseClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return works.size();
    }


    /**
     * Holds the row's views. ButterKnife.bind fills them in the constructor from the item view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Picturename)
        TextView tv_Picturename;
        @BindView(R.id.iv_picture)
        ImageView iv_picture;
        @BindView(R.id.iv_zn)
        ImageView iv_zn;
        @BindView(R.id.tv_arterDate)
        TextView tv_arterDate;
        @BindView(R.id.iv_fouces)
        ImageView iv_fouces;
        @BindView(R.id.tv_fouceNumber)
        TextView tv_fouceNumber;
        @BindView(R.id.cb_select)
        ImageView cb_select;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 选中一个的方法
     */
    public void chooseStates(int position) {
        // Every recorded flag is cleared first, so at most one position is true. After selecting 2
        // and then 5, the map holds "2"=false and "5"=true.
        for (String key : states.keySet()) {
            states.put(key, false);
        }
        index = position;
        states.put(String.valueOf(position), true);
        // A full redraw is needed because both the old selected row and the new one change their
        // icon.
        notifyDataSetChanged();
    }

    public Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    /**
     * Unlike chooseStates, this leaves the other flags as they are and does not notify, so rows
     * show the new index only on their next bind.
     */
    public void setStates(int position, boolean isChecked) {
        index = position;
        states.put(String.valueOf(position), isChecked);
    }

    /**
     * Callbacks for taps on a row and on its selection mark. Both receive the position captured
     * when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void chooseClick(int position);
    }

}
