/*
 * Supplies artist rows to an AdapterView from a list of HeadPortraitlistBean, each row showing an
 * avatar, nickname, identity, attention count and work count. getView inflates artist_item only
 * when it has no view to recycle, storing the CollectViewHolder in the view's tag so that later
 * calls fetch it instead of finding the views again. Avatars load through Glide when a URL is
 * present.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.bean.HeadPortraitlistBean;

import java.util.List;

public class CollectArtistAdapter extends BaseAdapter {
    private Context mContext;
    private List<HeadPortraitlistBean> list;

    public CollectArtistAdapter(Context context, List<HeadPortraitlistBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list must not be null when the AdapterView asks.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.artist_item,parent,false);
            holder = new CollectViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (CollectViewHolder) convertView.getTag();
        }
        HeadPortraitlistBean bean = list.get(position);
        // With no avatar URL no load is started, and the default avatar is shown.
        if(!TextUtils.isEmpty(bean.getHeadPortrait())){
            Glide.with(mContext).load(bean.getHeadPortrait()).asBitmap().into(holder.iv_head);
        }else{
            // Clearing the Glide request first stops an earlier load for this recycled row from
            // replacing the default avatar later.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.hm_icon);
        }

        holder.tv_artistName.setText(bean.getNickName());
        holder.tv_artistIdentity.setText(bean.getIdentity());
        // Counts are shown after a fixed label and a space, e.g. an attention of 5 is displayed as
        // that label followed by 5.
        holder.tv_attentionNumber.setText("关注度 "+bean.getAttention());
        holder.tv_workCount.setText("作品 "+bean.getWorkCount());


        return convertView;
    }

    class CollectViewHolder{
        @BindView(R.id.iv_head)
        RoundImageView iv_head;

        @BindView(R.id.tv_artistName)
        TextView tv_artistName;

        @BindView(R.id.tv_artistIdentity)
        TextView tv_artistIdentity;

        @BindView(R.id.tv_attentionNumber)
        TextView tv_attentionNumber;

        @BindView(R.id.tv_workCount)
        TextView tv_workCount;

        public CollectViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
