/*
 * Shows a list of art organizations, each row with an avatar, name, collection and signed-artist
 * counts, a follow toggle with its follower count, and a horizontal strip of that organization's
 * artworks. onBindViewHolder fills a row from the bean at its position, tags the row with that
 * bean and builds a new nested ArterPictureAdapter for the strip. Taps on the avatar or name go to
 * the listener set through setOnItemClickListener. Taps on an artwork open a detail screen. Taps
 * on the follow area send a request through one lazily created FindDataController, and the
 * response is written back into the bean and, if the row still shows that bean, into the row.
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
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.FamousDetailActivity;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.OriganizeAttentionBean;
import com.evnelia.pictures.bean.PoplarOriganizeBean;
import com.evnelia.pictures.bean.masterWorkBean;

import java.util.List;

import org.xutils.http2.ex.IException;

//美术机构
public class ArtOrganAdapter extends  RecyclerView.Adapter<ArtOrganAdapter.MyViewHolder> {
    private Context mContext;//上下文
    /**
     * Held as passed in, not copied; the row count and each row's data come straight from it.
     */
    private List<PoplarOriganizeBean> arts;
    /**
     * Null until set; the avatar and name clicks check for null and do nothing without it.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public ArtOrganAdapter(Context mContext,  List<PoplarOriganizeBean> arts) {
        this.mContext = mContext;
        this.arts = arts;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.artorgan_item,viewGroup,false));
        return holder;
    }
    /**
     * Created on the first follow tap in any row, then reused by every later tap in this adapter.
     */
    FindDataController detailController;
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PoplarOriganizeBean bean = arts.get(position);
        // The bean tag lets the asynchronous follow callback check that this holder still shows
        // the same bean before it changes the holder's views.
        holder.itemView.setTag(bean);
        holder.tv_organName.setText(bean.getOrganizationName());
        if (!TextUtils.isEmpty(bean.getHeadPortrait())) {
            Glide.with(mContext).load(bean.getHeadPortrait()).asBitmap().into(holder.iv_headicon);
        }
        holder.tv_arterposition.setText("藏品" + bean.getArtWorkCount() + " 签约艺术家" + bean.getUserCount());
        // Only the exact value "未关注", or an empty or null value, shows the unfollowed icon and
        // label; any other non-empty value, such as "已关注", shows the followed state.
        if (!TextUtils.isEmpty(bean.getAttention())) {
            if (bean.getAttention().equals("未关注")) {
                holder.iv_fouce.setImageResource(R.mipmap.icon_concern_off);
                holder.tv_fouce.setText("关注");
            } else {
                holder.iv_fouce.setImageResource(R.mipmap.icon_concern_blue);
                holder.tv_fouce.setText("已关注");
            }
        } else {
            holder.iv_fouce.setImageResource(R.mipmap.icon_concern_off);
            holder.tv_fouce.setText("关注");
        }
        if(!TextUtils.isEmpty(bean.getUserAttention()+"")) {
            holder.tv_Number.setText("关注度 " + bean.getUserAttention());
        }else{
            holder.tv_Number.setText("关注度 0" );
        }
        // A new nested adapter and horizontal layout manager are set on every bind, so a recycled
        // row never keeps the previous organization's artworks.
        ArterPictureAdapter adapter = new ArterPictureAdapter(mContext,bean.getLists());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向布局
        holder.rv_picture.setLayoutManager(linearLayoutManager);
        holder.rv_picture.setAdapter(adapter);
        // The position captured here is the one at bind time, and that index is what the listener
        // receives.
        holder.iv_headicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        holder.tv_organName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        adapter.setOnItemOnclickLisener(new ArterPictureAdapter.OnItemOnclickLisener() {
            @Override
            public void onItemClick(int position1) {
                // Chooses the detail screen by artwork type: an empty or null type, or any type
                // other than "世界名画", opens ArtworksDetailActivity, while "世界名画" opens
                // FamousDetailActivity. Both get the artwork id as the "workId" extra.
                if (TextUtils.isEmpty(bean.getLists().get(position1).getType())){
                    mContext.startActivity(new Intent(mContext, ArtworksDetailActivity.class).putExtra("workId",bean.getLists().get(position1).getId()));
                }else {
                    if (bean.getLists().get(position1).getType().equals("世界名画")) {
                        mContext.startActivity(new Intent(mContext, FamousDetailActivity.class).putExtra("workId", bean.getLists().get(position1).getId()));
                    } else {
                        mContext.startActivity(new Intent(mContext, ArtworksDetailActivity.class).putExtra("workId", bean.getLists().get(position1).getId()));
                    }
                }
            }
        });
        holder.ll_focuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user id counts as not logged in, so the tap only shows a short toast
                // and sends nothing.
                if (TextUtils.isEmpty(UserUtils.getUserId(mContext))) {
                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    if (detailController==null){
                        detailController =new FindDataController();
                    }
                    // The request identifies the organization by its id, and the result comes back
                    // through the callback below.
                    detailController.OriganizeAttention(new BaseController.UpdateViewCommonCallback<OriganizeAttentionBean>() {
                        @Override
                        public void onSuccess(OriganizeAttentionBean response) {
                            super.onSuccess(response);
                            // The bean keeps the new state too, so a rebind shows it again.
                            if (response!=null){
                                // Only the two known status strings are written to the bean; any
                                // other status leaves the stored attention unchanged, while the
                                // follower count is copied whenever the response is non-null.
                                if (response.getStatus().equals("已关注") || response.getStatus().equals("未关注")){
                                    bean.setAttention(response.getStatus());
                                }
                                bean.setUserAttention(response.getUserAttention());
                            }
                            // If the holder was rebound to another bean in the meantime, its tag
                            // differs and its views are left alone; the bean update above still
                            // shows on that bean's next bind.
                            if (response!=null && holder.itemView.getTag() == bean){
                                if (response.getStatus().equals("已关注")){
                                    holder.iv_fouce.setImageResource(R.mipmap.icon_concern_blue);
                                    holder.tv_fouce.setText("已关注");
                                }else if (response.getStatus().equals("未关注")){
                                    holder.iv_fouce.setImageResource(R.mipmap.icon_concern_off);
                                    holder.tv_fouce.setText("关注");
                                }
                                holder.tv_Number.setText("关注度  "+response.getUserAttention());
                            }
                        }

                        @Override
                        public void onError(IException e) {
                            super.onError(e);
                            // A failure shows the exception message in a long toast; the bean and
                            // the row keep their earlier state.
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }, bean.getOrganizationId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arts.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with its item when the list changes
        // order.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_headicon)
        RoundImageView iv_headicon;//头像
        @BindView(R.id.tv_organName)
        TextView tv_organName;//机构名称
        @BindView(R.id.tv_arterposition)
        TextView tv_arterposition;//藏品及签约艺术家数量
        @BindView(R.id.ll_focuse)
        LinearLayout ll_focuse;//关注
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
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receives the bound position of a row whose avatar or name was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
