/*
 * Shows artwork records as picture_item rows and lets a logged-in user collect an artwork from its
 * row. onBindViewHolder tags each row with its item, loads the picture with Glide, and fills in
 * the name, author and date, and attention count. When type is 0, it also shows a collect icon
 * chosen from the login state and the item's collect text. A tap on that icon either asks the user
 * to log in or sends uid and id to WorkDetailController.AddCollectData. The reply is written back
 * into the item and, if the row still shows that item, into its views.
 */
package com.evnelia.pictures.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.LoginActivity;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.CollecsBean;
import com.evnelia.pictures.bean.DetailHotBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http2.ex.IException;

public class OriginalWorkAdapter extends RecyclerView.Adapter<OriginalWorkAdapter.MyViewHolder> {

    private Context mContext;
    private List<DetailHotBean> works;
    /**
     * A value of 0 shows the collect area and its icon, and any other value hides ll_fouce on
     * every row.
     */
    private int type = 0;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One controller is shared by the collect requests of all rows.
     */
    WorkDetailController controller = new WorkDetailController();

    public OriginalWorkAdapter(Context mContext, List<DetailHotBean> works, int type) {
        this.mContext = mContext;
        this.works = works;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viwe = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
        MyViewHolder holder=new MyViewHolder(viwe);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        DetailHotBean model = works.get(position);
        // The tag records which item this holder shows now. The collect callback compares it with
        // its own item by reference, so if another item is later bound to this holder, the check
        // fails.
        holder.itemView.setTag(model);

        // A placeholder shows while the picture loads and icon_pic_lose shows on failure. With no
        // URL, Glide.clear drops any request left from the holder's previous item before the
        // placeholder is set.
        if(!TextUtils.isEmpty(model.getAppreciateArtUrl())){
            Glide.with(mContext).load(model.getAppreciateArtUrl())
                    .asBitmap()
                    .placeholder(R.mipmap.bg_placeholderfigure)
                    .error(R.mipmap.icon_pic_lose)
                    .into(holder.iv_picture);
        }else{
            Glide.clear(holder.iv_picture);
            holder.iv_picture.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        holder.tv_Picturename.setText(model.getName());
        // The nickname and create time are joined by one space, so "A" and "B" show as "A B".
        holder.tv_arterDate.setText(model.getNickName()+" "+model.getCreateTime());
        holder.tv_fouceNumber.setText(model.getAttention());

        if (type == 0) {
            holder.ll_fouce.setVisibility(View.VISIBLE);
            // When not logged in (empty user id), the add icon always shows. When logged in, only
            // the exact text "已收藏" shows the collected icon, and null, empty or any other text
            // shows the add icon.
            if(TextUtils.isEmpty(UserUtils.getUserId(mContext))){
                holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
            }else{
                if(TextUtils.isEmpty(model.getIsCollect())){
                    holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
                }else{
                    if(model.getIsCollect().equals("已收藏")){
                        holder.iv_fouces.setImageResource(R.mipmap.icon_collect_on);
                    }else{
                        holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
                    }
                }
            }
        } else {
            holder.ll_fouce.setVisibility(View.GONE);
        }

        // Row clicks pass both the clicked view and the position this bind received, and the
        // listener field is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        //点击收藏，未登录弹出对话框
        holder.iv_fouces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs again when the icon is tapped, since the user may have
                // logged in or out after this row was bound.
                if(TextUtils.isEmpty(UserUtils.getUserId(mContext))){
                    // The negative button, labelled for login, dismisses the dialog and opens
                    // LoginActivity from mContext. The positive button only dismisses it.
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("请先登录！")
                            .setNegativeButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    dialogInterface.dismiss();
                                    mContext.startActivity(new Intent(mContext,LoginActivity.class));
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {

                            dialog.dismiss();
                        }
                    }).show();
                }else{
                    // The request body carries the logged-in user's id as uid and this item's id
                    // as id. A JSONException is only logged, and the request is still sent.
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("uid",UserUtils.getUserId(mContext));
                        jsonObject.put("id",model.getId());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    controller.AddCollectData(new BaseController.UpdateViewCommonCallback<CollecsBean>() {
                        @Override
                        public void onSuccess(CollecsBean result) {
                            super.onSuccess(result);
                            // The item keeps the new state too, so a rebind shows it again; the
                            // holder is updated only while it still shows this item.
                            model.setAttention(result.getAttention());
                            model.setIsCollect(result.getIsCollect());
                            if (holder.itemView.getTag() != model) {
                                return;
                            }
                            // The count and icon follow the server's reply, not a local toggle.
                            // "已收藏" gives the collected icon and any other text gives the add
                            // icon.
                            holder.tv_fouceNumber.setText(result.getAttention());
                            if(result.getIsCollect().equals("已收藏")){
                                holder.iv_fouces.setImageResource(R.mipmap.icon_collect_on);
                            }else{
                                holder.iv_fouces.setImageResource(R.mipmap.icon_addcollect);
                            }
                        }

                        @Override
                        public void onError(IException ex) {
                            super.onError(ex);
                            // The failure message is shown as a short toast, and the item and row
                            // stay unchanged.
                            Toast.makeText(mContext,ex.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    },jsonObject);
                }
            }
        });
        holder.iv_zn.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the list given to the constructor.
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
        @BindView(R.id.tv_fouceNumber)
        TextView tv_fouceNumber;
        @BindView(R.id.iv_fouces)
        ImageView iv_fouces;
        @BindView(R.id.ll_fouce)
        LinearLayout ll_fouce;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {

        /**
         * v is the tapped row view, and position is the one captured when the row was bound.
         */
        void onItemClick(View v, int position);
    }
}
