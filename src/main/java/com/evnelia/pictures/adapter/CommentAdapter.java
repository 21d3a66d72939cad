/*
 * Supplies ListView rows for a list of FamousCommentsBean. getCount and getItem read the shared
 * list directly. getView inflates comment_item only when no recycled row is given, caches its four
 * views in a ViewHolder stored as the row's tag, and fills them from the bean at that position.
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

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.FamousCommentsBean;

import java.util.List;

/**
 * 名人点评: the VIP comments on a work, one comment_item row each (avatar, name, date, text). The
 * caller's list is kept by reference, so it is refilled in place and then notified.
 */
public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must not be null, since getCount reads its size directly; edits the caller makes show up
     * after notifyDataSetChanged.
     */
    private List<FamousCommentsBean> famouslist;

    public CommentAdapter(Context context, List<FamousCommentsBean> famouslist) {
        this.mContext = context;
        this.famouslist = famouslist;
    }

    @Override
    public int getCount() {
        return famouslist.size();
    }

    @Override
    public Object getItem(int position) {
        return famouslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder saved as the tag; recycled rows take the holder back from that tag instead of
        // calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FamousCommentsBean bean = famouslist.get(position);
        // Because rows are recycled, the empty case has to clear any Glide load still bound to
        // this ImageView before setting the placeholder; otherwise an avatar requested for an
        // earlier row could finish loading into this one.
        if (!TextUtils.isEmpty(bean.getHeadPortrait())) {
            Glide.with(mContext).load(bean.getHeadPortrait()).asBitmap().into(holder.iv_head);
        } else {
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.bg_placeholderfigure);
        }
        holder.tv_commentName.setText(bean.getNickName());
        holder.tv_commentDate.setText(bean.getCreateTime());
        holder.tv_commentContent.setText(bean.getContent());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_head;
        TextView tv_commentName;
        TextView tv_commentDate;
        TextView tv_commentContent;

        public ViewHolder(View view) {
            iv_head = view.findViewById(R.id.iv_head);
            tv_commentName = view.findViewById(R.id.tv_commentName);
            tv_commentDate = view.findViewById(R.id.tv_commentDate);
            tv_commentContent = view.findViewById(R.id.tv_commentContent);
        }
    }
}
