/*
 * Shows a list of followed artists in a RecyclerView. Each row has an avatar, a name, the first
 * identity, counts, the follow state and a horizontal strip of the artist's works.
 * onBindViewHolder reads the AttentionArterBean at the position, tags the row with it and wires
 * the clicks: the avatar opens ArtistHomeActivity with the uid, a work opens
 * ArtworksDetailActivity with its id, and the row calls the registered OnItemClickListener. The
 * follow area sends a request through one WorkDetailController, created on the first click and
 * shared by every row. The row tag lets the asynchronous follow answer check whether the holder
 * still shows the same artist.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SpaceItemDecorations;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.AttentionArterBean;
import com.evnelia.pictures.bean.AttentionBean;

import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * @Description 关注的艺术家item
 */
public class AttentionlistkAdapter extends RecyclerView.Adapter<AttentionlistkAdapter.MyViewHolder> {
    /**
     * This is the caller's list, held by reference. getItemCount and bind read it directly, so
     * changes to it need a RecyclerView notify call before they appear.
     */
    private List<AttentionArterBean> works;
    private Context mContext;
    /**
     * While this is null, row clicks do nothing.
     */
    private AttentionlistkAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AttentionlistkAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public AttentionlistkAdapter(Context mContext, List<AttentionArterBean> works) {
        this.mContext = mContext;
        this.works = works;

    }

    @NonNull
    @Override
    public AttentionlistkAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.artmaster_item, parent, false);
        return new AttentionlistkAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionlistkAdapter.MyViewHolder holder, int position) {
        // The bean is kept as the row tag so the follow callback can compare it with the holder's
        // current tag.
        AttentionArterBean listmodel = works.get(position);
        holder.itemView.setTag(listmodel);

        // A null nickname shows an empty name.
        holder.tv_arterName.setText(listmodel.getNickName() == null ? "" : listmodel.getNickName());

        if (!TextUtils.isEmpty(listmodel.getHeadPortrait())) {
            // When there is no avatar URL, any pending Glide load into the view is cleared first.
            // This stops a recycled holder from later receiving the previous artist's image on top
            // of the placeholder.
            Glide.with(mContext).load(listmodel.getHeadPortrait()).asBitmap().into(holder.iv_headicon);
        } else {
            Glide.clear(holder.iv_headicon);
            holder.iv_headicon.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        // Only the text before the first comma is shown: an identity of "a,b" shows "a". A null
        // identity shows empty text.
        holder.tv_arterposition.setText(listmodel.getIdentity() != null ? listmodel.getIdentity().split(",")[0] : "");

        holder.tv_Number.setText("关注度  " + listmodel.getAttention() + "  作品 " + listmodel.getWorkCount());

        // Every value except "已关注", including "未关注", shows the white icon and the label 关注.
        if (listmodel.getIsAttention().equals("已关注")) {
            holder.iv_fouce.setImageResource(R.mipmap.icon_concern_blue);
            holder.tv_fouce.setText("已关注");
        } else {
            holder.tv_fouce.setText("关注");
            holder.iv_fouce.setImageResource(R.mipmap.icon_concern_white);
        }

        //给RecyclerView设置布局管理器，可以是LinearLayoutManager，也可以是GridLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // A new horizontal manager is created on each bind, so the strip scrolls sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置分隔线
        if (holder.rv_picture.getItemDecorationCount() == 0) {
            holder.rv_picture.addItemDecoration(new SpaceItemDecorations(5, 8));
        }
        holder.rv_picture.setLayoutManager(manager);
        if (listmodel.getAttentionArtInfoResponseList() != null) {
            // Each bind builds a new inner adapter over this artist's works list.
            AttentionPictureAdapter adapter = new AttentionPictureAdapter(mContext, listmodel.getAttentionArtInfoResponseList());
            holder.rv_picture.setAdapter(adapter);
            adapter.setOnItemOnclickLisener(new AttentionPictureAdapter.OnItemOnclickLisener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(mContext, ArtworksDetailActivity.class);
                    // Here position is the index of the tapped work in the inner list, not the row
                    // position, and the work's id is sent as a string.
                    intent.putExtra("workId", String.valueOf(listmodel.getAttentionArtInfoResponseList().get(position).getId()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter stops a recycled row from still showing the previous artist's
            // works.
            holder.rv_picture.setAdapter(null);
        }


        holder.iv_headicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, ArtistHomeActivity.class).putExtra("uid", String.valueOf(listmodel.getUid())));

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position passed is the one captured when this row was bound.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


        holder.ll_focuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty user id means nobody is logged in: a toast is shown and no request is
                // sent.
                if (TextUtils.isEmpty(UserUtils.getUserId(mContext))) {
                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }

                // One controller is created on the first follow click and reused for all rows.
                if (detailController == null) {
                    detailController = new WorkDetailController();
                }

                // The request carries the artist's uid and the current user's id, and the answer
                // arrives in this callback.
                detailController.AttentionArtist(new BaseController.UpdateViewCommonCallback<AttentionBean>() {
                    @Override
                    public void onSuccess(AttentionBean bean) {
                        super.onSuccess(bean);
                        if (bean != null) {
                            // The server answer sets the new state, and the row's data keeps it for
                            // later binds; the holder is updated only while it still shows this
                            // artist. "未关注" shows the off icon, not the white icon used during
                            // bind. Any other value leaves the icon unchanged, but the count is
                            // still updated.
                            listmodel.setIsAttention(bean.getIsAttention());
                            listmodel.setAttention(bean.getAttention());
                            if (holder.itemView.getTag() != listmodel) {
                                return;
                            }
                            if (bean.getIsAttention().equals("已关注")) {
                                holder.iv_fouce.setImageResource(R.mipmap.icon_concern_blue);
                                holder.tv_fouce.setText("已关注");

                            } else if (bean.getIsAttention().equals("未关注")) {
                                holder.iv_fouce.setImageResource(R.mipmap.icon_concern_off);
                                holder.tv_fouce.setText("关注");
                            }
                            // This label shows only the attention count, without the works count
                            // that bind adds.
                            holder.tv_Number.setText("关注度  " + bean.getAttention());
                        }
                    }

                    @Override
                    public void onError(IException ex) {
                        // On failure only the base handler runs, and the row keeps its current
                        // state.
                        super.onError(ex);
                    }
                }, String.valueOf(listmodel.getUid()), UserUtils.getUserId(mContext));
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

    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding class, so their
     * ids must exist in artmaster_item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_headicon)
        ImageView iv_headicon;
        @BindView(R.id.tv_arterName)
        TextView tv_arterName;
        @BindView(R.id.tv_arterposition)
        TextView tv_arterposition;

        @BindView(R.id.ll_focuse)
        LinearLayout ll_focuse;
        @BindView(R.id.iv_fouce)
        ImageView iv_fouce;
        @BindView(R.id.tv_fouce)
        TextView tv_fouce;
        @BindView(R.id.tv_Number)
        TextView tv_Number;

        @BindView(R.id.rv_picture)
        RecyclerView rv_picture;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //依赖注入框架-Butter Knife
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This stays null until the first follow click creates it.
     */
    WorkDetailController detailController;
}
