/*
 * Lists DetailHotBean works as picture cards and has two modes chosen by type. In mode "1" the
 * checkbox is hidden and row taps go to onItemClick. In mode "2" the checkbox is shown and row
 * taps select or deselect the row, which is reported through chooseClick and moveClick.
 * booleanlist holds one selection flag per position, and each bind restores the checkbox from it;
 * selectAll, unSelectAll and UpdaeType change the flags or the mode and then rebind every row.
 * Tapping a row's collect icon sends the user id and work id to
 * WorkDetailController.AddCollectData and writes the returned count and state back into the model.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http2.ex.IException;

public class PersonCollectAdapter extends RecyclerView.Adapter<PersonCollectAdapter.MyViewHolder> {
    Context mContext;
    private List<DetailHotBean> works;
    /**
     * The mode string: "1" is browsing and "2" is selection. Any other value shows the checkbox,
     * but row taps then do nothing.
     */
    private String type = "1";
    private List<Boolean> booleanlist = new ArrayList<>();  //设置list 数组存放checkbox的点击与否的状态
    /**
     * Created on the first collect tap and then reused by every row.
     */
    WorkDetailController controller;

    /**
     * Sets the flag at each position from 0 to works.size()-1 and does not notify the view. It
     * needs booleanlist to have at least works.size() entries, which the constructor and addData
     * ensure.
     */
    public void initCheck(boolean f) {
        for (int i = 0; i < works.size(); i++) {
            booleanlist.set(i, f);
        }
    }

    public PersonCollectAdapter(Context context, List<DetailHotBean> works, String s) {
        mContext = context;
        this.works = works;
        type = s;
        // Adds one false flag per starting item, so every row begins unselected.
        for (int i = 0; i < works.size(); i++) {
            booleanlist.add(false);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickListener = onItemClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String type);

        void chooseClick(int pos);

        void moveClick(int pos);
    }

    /**
     * Replaces the list and appends one false flag per element of the new list, keeping the
     * earlier flags. For example, 3 items at construction give 3 flags; addData with 5 items then
     * leaves 8 flags, of which indices 0 to 4 are read and 0 to 2 keep their old values.
     */
    public void addData(List<DetailHotBean> works) {
        this.works = works;
        for (int i = 0; i < works.size(); i++) {
            booleanlist.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder vh, final int position) {
        final DetailHotBean model = works.get(position);
        // The tag records which model this holder currently shows; the collect callback compares
        // against it before changing the row.
        vh.itemView.setTag(model);

        // With an empty URL, any pending load is cleared and the placeholder is shown.
        if (!TextUtils.isEmpty(model.getAppreciateArtUrl())) {
            Glide.with(mContext).load(model.getAppreciateArtUrl()).asBitmap().placeholder(R.mipmap.bg_placeholderfigure).error(R.mipmap.icon_pic_lose).into(vh.iv_picture);
        } else {
            Glide.clear(vh.iv_picture);
            vh.iv_picture.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        vh.tv_Picturename.setText(model.getName());
        vh.tv_arterDate.setText(model.getAuthorName() + " " + model.getCreationTime());
        vh.tv_fouceNumber.setText(model.getAttention());
        // Any type other than "1" shows the checkbox.
        if (type.equals("1")) {
            vh.cb_selects.setVisibility(View.GONE);
        } else {
            vh.cb_selects.setVisibility(View.VISIBLE);
        }
        /**
         * 设置当前状态
         */
        if (TextUtils.isEmpty(UserUtils.getUserId(mContext))) {
            // With no user id, the add icon is shown whatever the model's collect state is.
            vh.iv_fouces.setImageResource(R.mipmap.icon_addcollect);  //设置状态图片
        } else {
            // With a user id but an empty collect value, the not-collected icon is shown.
            if (!TextUtils.isEmpty(model.getIsCollect())) {
                if (model.getIsCollect().equals("已收藏")) {
                    vh.iv_fouces.setImageResource(R.mipmap.icon_collect_on);  //设置状态图片
                } else {
                    vh.iv_fouces.setImageResource(R.mipmap.icon_addcollect);  //设置状态图片
                }
            } else {
                vh.iv_fouces.setImageResource(R.mipmap.icon_addcollect);  //设置状态图片
            }
        }
        // Direct taps on the checkbox do nothing. Its state changes only through the row click
        // below, which keeps it in step with booleanlist.
        vh.cb_selects.setEnabled(false);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    switch (type) {
                        case "1":
                            mOnItemClickListener.onItemClick(v, position, type);
                            break;
                        // The flag is written first, from the state before the click. Then the box
                        // is flipped and the listener is told whether the position was added
                        // (chooseClick) or removed (moveClick).
                        case "2":
                            booleanlist.set(position, !vh.cb_selects.isChecked()); //点击以后设置checkbox的相反状态，即选中变为非选中，非选中变为选中
                            if (!vh.cb_selects.isChecked()) { //当前状态为非选中，点击以后为选中状态
                                vh.cb_selects.setChecked(true) ;
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.chooseClick(position);
                                }
                            } else {//当前状态为选中，点击以后为非选中状态
                                vh.cb_selects.setChecked(false) ;
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.moveClick(position);
                                }
                            }

                            break;
                    }
                }
            }
        });
        // The marker icon is hidden in every row of this list.
        vh.iv_zn.setVisibility(View.GONE);
        vh.iv_fouces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A JSONException from put is only printed, so the request is still sent with
                // whichever fields were set.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", UserUtils.getUserId(mContext));
                    jsonObject.put("id", model.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (controller == null) {
                    controller = new WorkDetailController();
                }

                // The server's reply, not a local toggle, decides the new count and collect state.
                controller.AddCollectData(new BaseController.UpdateViewCommonCallback<CollecsBean>() {
                    @Override
                    public void onSuccess(CollecsBean result) {
                        super.onSuccess(result);
                        // The model keeps the new state for later binds. The holder captured at
                        // bind time is updated only while it still shows this item.
                        model.setAttention(result.getAttention());
                        model.setIsCollect(result.getIsCollect());
                        if (vh.itemView.getTag() != model) {
                            return;
                        }
                        vh.tv_fouceNumber.setText(result.getAttention());
                        // Only the exact value "已收藏" in the reply shows the on icon; any other
                        // value shows the add icon.
                        if (result.getIsCollect().equals("已收藏")) {
                            vh.iv_fouces.setImageResource(R.mipmap.icon_collect_on);  //设置状态图片
                        } else {
                            vh.iv_fouces.setImageResource(R.mipmap.icon_addcollect);  //设置状态图片
                        }
                    }

                    @Override
                    public void onError(IException throwable) {
                        super.onError(throwable);
                        // A failure only shows the exception message as a short toast; the row
                        // keeps its current icon and count.
                        Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, jsonObject);
            }
        });
        // Restores this position's checkbox from its flag on every bind, because the holder may
        // last have shown a different item.
        if (booleanlist.size() > 0) {
            vh.cb_selects.setChecked(booleanlist.get(position));
        }
    }

    /**
     * Marks every current position as selected and rebinds all rows; no listener callbacks fire.
     */
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    /**
     * Clears every current position's flag and rebinds all rows.
     */
    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /**
     * Switches between the browse and selection modes and rebinds, so checkbox visibility and tap
     * handling follow the new type. The selection flags are kept.
     */
    public void UpdaeType(String s) {
        type = s;
        notifyDataSetChanged();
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
        @BindView(R.id.cb_selects)
        CheckBox cb_selects;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
