/*
 * Supplies list rows built from a list of HeadPortraitlistBean, one row per entry. getView
 * inflates like_item only when no recycled view is passed in, and keeps a ViewHolder in the view's
 * tag so later calls reuse the children already looked up. It then fills the avatar, the name with
 * the first identity, and the attention and work counts. The list is stored by reference, so later
 * getCount and getView calls see the caller's changes to it.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.discussionavatarview.GlideUtil;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.HeadPortraitlistBean;

import java.util.List;

public class LikeAdapter extends BaseAdapter {
    private Context mContext;
    private List<HeadPortraitlistBean> list;

    public LikeAdapter(Context mContext, List<HeadPortraitlistBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the index rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.like_item,parent,false);
             viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
             viewHolder = (ViewHolder) convertView.getTag();
        }

        HeadPortraitlistBean bean = list.get(position);
        // A null or empty avatar URL falls back to hm_icon. The else branch is needed because a
        // recycled view still shows the previous row's image.
        if (!TextUtils.isEmpty(bean.getHeadPortrait()))
        GlideUtil.loadUriCircle(mContext,bean.getHeadPortrait(),viewHolder.iv_head);
        else
        viewHolder.iv_head.setImageResource(R.mipmap.hm_icon);
        String identity = "";
        if (!TextUtils.isEmpty(bean.getIdentity())) {
            // Only the part before the first comma is shown: "painter,teacher" gives "painter". A
            // null or empty identity leaves an empty second line under the nickname.
            String[] splitIdentity = bean.getIdentity().split(",");
            identity = splitIdentity[0];
        }

        viewHolder.tv_name.setText(bean.getNickName()+"\n"+identity);
        viewHolder.tv_attention.setText("关注度 "+bean.getAttention());
        viewHolder.tv_workCount.setText("作品 "+bean.getWorkCount());

        return convertView;
    }
    class ViewHolder{
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.tv_workCount)
        TextView tv_workCount;
        public ViewHolder(View view) {
            super();
            // Fills the four annotated fields from this row view through ButterKnife.
            ButterKnife.bind(this, view);
        }
    }
}
