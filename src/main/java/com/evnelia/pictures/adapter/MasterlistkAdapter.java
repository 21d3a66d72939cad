/*
 * Drives a RecyclerView of artist cards from a list of MasterlistModel. onBindViewHolder fills the
 * name, avatar, first identity, counts and VIP badge, and hides the follow control on the
 * logged-in user's own card. It nests a horizontal adapter of the artist's works and wires taps to
 * the work detail screen, the artist home screen, the optional item listener and a follow request.
 * Follow requests go through one WorkDetailController shared by all rows. Its callback updates the
 * model first and then, if the holder still shows that model, the row's views.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.AttentionBean;
import com.evnelia.pictures.bean.MasterlistModel;
import com.evnelia.pictures.bean.masterWorkBean;

import java.util.List;

import org.xutils.http2.ex.IException;

public class MasterlistkAdapter extends RecyclerView.Adapter<MasterlistkAdapter.MyViewHolder> {
    private Context mContext;
    private List<MasterlistModel> works;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Created on the first follow tap that has a logged-in user, then reused for taps on any row.
     */
    WorkDetailController detailController;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public MasterlistkAdapter(Context context, List<MasterlistModel> works) {
        this.mContext = context;
        this.works = works;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.artmaster_item, parent, false);
        MyViewHolder holder = new MyViewHolder(mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MasterlistModel listmodel = works.get(position);
        // The tag lets the follow callback check, by identity, whether the holder has been rebound
        // to another model while the request ran.
        holder.itemView.setTag(listmodel);
        holder.tv_arterName.setText(listmodel.getAuthorName() == null ? "" : listmodel.getAuthorName());
        if (!TextUtils.isEmpty(listmodel.getUserProfile())) {
            Glide.with(mContext).load(listmodel.getUserProfile()).asBitmap().into(holder.iv_headicon);
        } else {
            // Clearing cancels any Glide load still pending on this recycled view, so an earlier
            // row's avatar cannot replace the placeholder later.
            Glide.clear(holder.iv_headicon);
            holder.iv_headicon.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        // With a logged-in user, getAuthorId() must be non-null here. The control is INVISIBLE (it
        // keeps its space) only on the user's own card. With no user it is always shown, and
        // tapping it prompts a login.
        if (!TextUtils.isEmpty(UserUtils.getUserId(mContext))) {
            if (listmodel.getAuthorId().equals(UserUtils.getUserId(mContext))){
                holder.ll_focuse.setVisibility(View.INVISIBLE);
            }else {
                holder.ll_focuse.setVisibility(View.VISIBLE);

            }
        } else {
            holder.ll_focuse.setVisibility(View.VISIBLE);
            
        }

        // Only the exact string "已关注" counts as followed; null, empty or any other value shows the
        // unfollowed icon and label.
        if (!TextUtils.isEmpty(listmodel.getUserIsAttention())) {
            if (listmodel.getUserIsAttention().equals("已关注")) {
                holder.iv_fouce.setImageResource(R.mipmap.icon_concern_blue);
                holder.tv_fouce.setText("已关注");
            } else {
                holder.iv_fouce.setImageResource(R.mipmap.icon_concern_off);
                holder.tv_fouce.setText("关注");
            }
        } else {
            holder.iv_fouce.setImageResource(R.mipmap.icon_concern_off);
            holder.tv_fouce.setText("关注");

        }

        // Shows the identity before the first comma; a null identity gives empty text.
        holder.tv_arterposition.setText(listmodel.getIdentity() != null ? listmodel.getIdentity().split(",")[0] : "");
        holder.tv_Number.setText("关注度  " + listmodel.getUserAttention() + "  作品 " + listmodel.getUserArtWorkCount());
        // getStatus() must be non-null. Only "VIP" shows the badge; GONE otherwise removes its
        // space.
        if (listmodel.getStatus().equals("VIP")) {
            holder.iv_vip.setVisibility(View.VISIBLE);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
        }

        // A new layout manager and picture adapter are made on every bind, so a recycled holder
        // always shows this artist's works.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_picture.setLayoutManager(manager);
        ArterPictureAdapter pictureAdapter = new ArterPictureAdapter(mContext, listmodel.getLists());
        holder.rv_picture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemOnclickLisener(new ArterPictureAdapter.OnItemOnclickLisener() {
            @Override
            public void onItemClick(int position1) {
                Intent intent = new Intent(mContext, ArtworksDetailActivity.class);
                // position1 indexes this artist's works list, read from the model captured for
                // this bind.
                intent.putExtra("workId", listmodel.getLists().get(position1).getId());
                mContext.startActivity(intent);
            }
        });
        holder.iv_headicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ArtistHomeActivity.class).putExtra("uid", listmodel.getAuthorId()));

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the value captured at bind time and is not refreshed if items
                    // move without a rebind.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


        holder.ll_focuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user id means no one is logged in. A toast asks for a login and no
                // request is sent.
                if (TextUtils.isEmpty(UserUtils.getUserId(mContext))){
                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                }else{
                    if (detailController == null) {
                        detailController = new WorkDetailController();
                    }
                    // Arguments are the author id as a string and the current user id. The
                    // callback writes to the holder only while it still shows this artist.
                    detailController.AttentionArtist(new BaseController.UpdateViewCommonCallback<AttentionBean>() {
                        @Override
                        public void onSuccess(AttentionBean bean) {
                            super.onSuccess(bean);
                            // The model keeps the new state too, so a rebind shows it again.
                            if (bean != null) {
                                // getIsAttention() must be non-null. Only the two known states are
                                // stored, so an unexpected value keeps the previous follow state
                                // while the attention count below is still replaced.
                                if (bean.getIsAttention().equals("已关注") || bean.getIsAttention().equals("未关注")) {
                                    listmodel.setUserIsAttention(bean.getIsAttention());
                                }
                                listmodel.setUserAttention(bean.getAttention());
                            }
                            if (bean != null && holder.itemView.getTag() == listmodel) {
                                if (bean.getIsAttention().equals("已关注")) {
                                    holder.iv_fouce.setImageResource(R.mipmap.icon_concern_blue);
                                    holder.tv_fouce.setText("已关注");
                                } else if (bean.getIsAttention().equals("未关注")) {
                                    holder.iv_fouce.setImageResource(R.mipmap.icon_concern_off);
                                    holder.tv_fouce.setText("关注");
                                }
                                // Only the attention count is taken from the response; the work
                                // count is read from the model.
                                holder.tv_Number.setText("关注度  " + bean.getAttention() + "  作品 " + listmodel.getUserArtWorkCount());

                            }
                        }

                        @Override
                        public void onError(IException e) {
                            super.onError(e);
                        }
                    }, String.valueOf(listmodel.getAuthorId()), UserUtils.getUserId(mContext));
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.iv_headicon)
        RoundImageView iv_headicon;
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row taps reach onItemClick with the tapped view and the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void attentionOnclick(int position);
    }
}
