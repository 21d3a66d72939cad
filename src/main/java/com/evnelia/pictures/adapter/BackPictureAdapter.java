/*
 * Lists artworks as selectable rows. Each row shows the image, the title, the author with the
 * creation time, the attention count, a collect icon and a selection mark. Selection is kept in
 * index, which decides the mark at bind time, and in states, a map from a position string to a
 * flag. Taps on the mark only reach the listener's chooseClick, so the caller decides when to call
 * chooseStates. The collect icon posts the uid and the work id through one lazily created
 * WorkDetailController, and the row tag makes the answer apply only while the holder still shows
 * that work.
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

public class BackPictureAdapter extends RecyclerView.Adapter<BackPictureAdapter.MyViewHolder> {
    private List<DetailHotBean> works;
    Context mContext;
    private BackPictureAdapter.OnItemClickListener mOnItemClickListener;
    //记录选中的索引
    private int index = -1;
    //首先默认都是没有选中的
    private HashMap<String, Boolean> states = new HashMap<>();
    private int displayCode = 0;


    /**
     * The list is held by reference, and displayCode is stored as given.
     */
    public BackPictureAdapter(Context mContext, List<DetailHotBean> works, int displayCode) {
        this.mContext = mContext;
        this.works = works;
        this.displayCode = displayCode;

    }

    public void setOnItemClickListener(BackPictureAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BackPictureAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
        return new BackPictureAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackPictureAdapter.MyViewHolder holder, int position) {
        final DetailHotBean model = works.get(position);
        // The tag identifies which work this holder currently shows, for the collect callback.
        holder.itemView.setTag(model);
        if (!TextUtils.isEmpty(model.getAppreciateArtUrl())) {
            // Glide shows the placeholder while loading and icon_pic_lose if the load fails.
            Glide.with(mContext).load(model.getAppreciateArtUrl())
                    .placeholder(R.mipmap.bg_placeholderfigure)
                    .error(R.mipmap.icon_pic_lose)
                    .into(holder.iv_picture);
        }
        holder.tv_Picturename.setText(model.getName());
        holder.tv_arterDate.setText(model.getAuthorName() + " " + model.getCreationTime());
        holder.tv_fouceNumber.setText(model.getAttention());
        holder.cb_select.setVisibility(View.VISIBLE);

        // Only index decides the mark; states is not read here. Because index starts at -1, it
        // matches no position and no row is marked at first.
        if (index == position) {
            holder.cb_select.setImageResource(R.drawable.icon_selected);
        } else {
            holder.cb_select.setImageResource(R.drawable.icon_unselect);
        }
        // When logged out, the icon is always the add icon. When logged in, the on icon appears
        // only when isCollect equals "已收藏"; an empty or any other value shows the add icon.
        if (TextUtils.isEmpty(UserUtils.getUserId(mContext))) {
            holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
        } else {
            if (!TextUtils.isEmpty(model.getIsCollect())) {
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
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The iv_zn view is hidden on every row.
        holder.iv_zn.setVisibility(View.GONE);
        holder.iv_fouces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If building the JSON throws, the error is only printed and the request is still
                // sent. There is no login check here, so whatever UserUtils returns is posted as
                // uid.
                JSONObject postdata=new JSONObject();
                try {
                    postdata.put("uid",UserUtils.getUserId(mContext));
                    postdata.put("id",model.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // One controller is created on the first collect click and shared by all rows.
                if(controller==null){
                    controller=new WorkDetailController();
                }
                controller.AddCollectData(new BaseController.UpdateViewCommonCallback<CollecsBean>(){
                    @Override
                    public void onSuccess(CollecsBean bean) {
                        super.onSuccess(bean);
                        // If the holder has been rebound to another work, the answer is dropped.
                        // The count and icon change only on the holder that still shows this work.
                        if (holder.itemView.getTag() != model) {
                            return;
                        }
                     holder.tv_fouceNumber.setText(bean.getAttention());
                        if(bean.getIsCollect().equals("已收藏")){
                            holder.iv_fouces.setImageResource(R.mipmap.icon_collect_on);
                        }else{
                            holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
                        }

                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                        // The error message from the request is shown as a toast.
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                },postdata);

            }
        });
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Selection itself does not change here; the listener is expected to call
                    // chooseStates or setStates.
                    mOnItemClickListener.chooseClick(position);
                }
            }
        });
    }

    /**
     * 职责：返回数量的总数
     */
    @Override
    public int getItemCount() {
        return works.size();
    }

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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //依赖注入框架-Butter Knife
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void chooseClick(int position);
    }

    /**
     * Sets every recorded flag to false, then marks position true and makes it the index. For
     * example, after chooseStates(2) and then chooseStates(5), states holds "2"=false and
     * "5"=true, and index is 5. Every row is then rebound.
     */
    public void chooseStates(int position) {
        for (String key : states.keySet()) {
            states.put(key, false);
        }
        index = position;
        states.put(String.valueOf(position), true);
        notifyDataSetChanged();
    }

    //获取索引用于选择作品目标使用
    public Boolean getStates(int position) {

        // Returns null, not false, for a position that was never recorded.
        return states.get(String.valueOf(position));
    }

    /**
     * Changes index and one flag without clearing the others or refreshing any row, so the mark
     * changes only on the next bind.
     */
    public void setStates(int position, boolean state) {
        index = position;
        states.put(String.valueOf(position), state);
    }

    /**
     * This stays null until the first collect click creates it.
     */
    WorkDetailController controller;
}
