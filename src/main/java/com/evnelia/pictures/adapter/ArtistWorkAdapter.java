/*
 * Backs an AdapterView of albums (UploadAblumBean). Each row shows the album name, a work count
 * and a thumbnail, and the selected row also gets a label marking it as the current album. getView
 * recycles rows through a ViewHolder kept in the view's tag and combines up to four work images
 * into one thumbnail with CombineBitmap. chooseStates and setStates update the selected index and
 * a map of per-position flags. Neither method refreshes the list, so the caller must notify the
 * adapter afterwards.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.UploadAblumBean;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ArtistWorkAdapter extends BaseAdapter {
    private Context mContext;
    private List<UploadAblumBean> models;
    /**
     * Selection flags keyed by the position as a string; a position never recorded has no entry.
     */
    private HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    /**
     * Position whose row shows the current-album label; a value matching no position leaves every
     * label empty.
     */
    private int index = -1;//单选

    public ArtistWorkAdapter(Context mContext, List<UploadAblumBean> models, int index) {
        this.mContext = mContext;
        this.models = models;
        this.index = index;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses a recycled row's holder from its tag, so the views are looked up only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.artablum_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UploadAblumBean bean = models.get(position);
        // Every row sets the label explicitly, because a recycled view may still carry the label
        // of the row it showed before.
        if (index == position) {
            holder.tv_select.setText("当前相册");
        } else {
            holder.tv_select.setText("");
        }
        holder.tv_artname.setText(bean.getAlbumName());
        holder.tv_numbers.setText("作品 " + bean.getCount());

        List<String> list = new ArrayList<>();
        list.clear();
        // Collects the non-empty URLs in order one to four; with only the first and third set, the
        // list is [one, three].
        if (!TextUtils.isEmpty(bean.getArtWorkUrlOne())){
            list.add(bean.getArtWorkUrlOne());
        }
        if (!TextUtils.isEmpty(bean.getArtWorkUrlTwo())){
            list.add(bean.getArtWorkUrlTwo());
        }
        if (!TextUtils.isEmpty(bean.getArtWorkUrlThree())){
            list.add(bean.getArtWorkUrlThree());
        }
        if (!TextUtils.isEmpty(bean.getArtWorkUrlFour())){
            list.add(bean.getArtWorkUrlFour());
        }
        String[] strings = new String[list.size()];
        // With no URL at all, the default album icon is shown instead of a combined image.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i)))
                    strings[i] = list.get(i);
            }
            String[] urls = new String[strings.length];
            System.arraycopy(strings, 0, urls, 0, strings.length);
            CombineBitmap.init(mContext)
                    .setLayoutManager(new WechatLayoutManager()) // 设置layoutManager
                    .setSize(30)
                    .setGap(3)
                    .setGapColor(Color.parseColor("#E8E8E8"))
                    .setUrls(urls) // 设置图片资源
                    .setImageView(holder.iv_workthumbnail)
                    .build();
        } else {
            holder.iv_workthumbnail.setImageResource(R.mipmap.icon_arts);
        }
        return convertView;
    }

    /**
     * Sets every recorded flag to false and then marks the new index true, so afterwards at most
     * one position in the map is true.
     */
    public void chooseStates(int index) {
        Set<String> keySet = states.keySet();
        for (String str : keySet) {
            states.put(str, false);
        }
        this.index = index;
        states.put(String.valueOf(index), true);
    }

    /**
     * Returns null, not false, for a position that was never recorded.
     */
    public Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    /**
     * Unlike chooseStates, this leaves the other flags as they were, so several positions can be
     * true at once.
     */
    public void setStates(int position, boolean states) {
        this.index = position;
        this.states.put(String.valueOf(position), states);
    }

    class ViewHolder {
        @BindView(R.id.iv_workthumbnail)
        ImageView iv_workthumbnail;
        @BindView(R.id.tv_select)
        TextView tv_select;
        @BindView(R.id.tv_artname)
        TextView tv_artname;
        @BindView(R.id.tv_numbers)
        TextView tv_numbers;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
