/*
 * Lists photo albums in an AdapterView, each row showing the album name, its work count, a
 * thumbnail combined from up to four artwork URLs and, on one row, a "当前相册" marker. Rows are
 * recycled through a ViewHolder stored in the convertView tag. The marked row is the one whose
 * position equals index, which starts at -1 and is moved by chooseStates or setStates. Those two
 * methods also keep a checked map keyed by the position as a string, which getStates reads back.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.AblumlistBean;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArtWorkAdapter extends BaseAdapter{
    private Context mContext;//上下文
    private List<AblumlistBean> models;
    /**
     * Keys are positions as strings, and a position never stored reads back as null from
     * getStates, not false.
     */
    private HashMap<String, Boolean> states = new HashMap<>();
    /**
     * -1 matches no position, so no row is marked until chooseStates or setStates runs.
     */
    private int index=-1;
    public ArtWorkAdapter(Context mContext, List<AblumlistBean> models) {
        this.mContext = mContext;
        this.models = models;
        index=-1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.artablum_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        AblumlistBean bean=models.get(position);
        // The marker is set both ways on every bind because a recycled row may still carry it from
        // another position.
        if (index==position){
            holder.tv_select.setVisibility(View.VISIBLE);
            holder.tv_select.setText("当前相册");
        }else{
            holder.tv_select.setText("");
            holder.tv_select.setVisibility(View.GONE);
        }
        holder.tv_artname.setText(bean.getAlbumName());
        holder.tv_numbers.setText("作品 "+bean.getCount());
        String[] number=null;
        // The array has at most four slots: 6 artworks give 4 slots, 2 give 2, and 0 give an empty
        // array and the placeholder below.
        if (bean.getList().size()>=4){
            number=new String[4];
        }else{
            number=new String[bean.getList().size()];
        }
        if (bean.getList().size()>0){
            for (int i=0,j=0;i<bean.getList().size()&&j<4;i++,j++){
                number[i]=bean.getList().get(i).getAppreciateArtUrl();
            }
            // Nulls and empty URLs are dropped, so the slots [a, "", b, null] become [a, b]; if
            // none remain, the placeholder icon is shown instead.
            String[] urls=replaceNull(number);
            if (urls.length>0){
            CombineBitmap.init(mContext).
                    setLayoutManager(new WechatLayoutManager())
                    .setSize(30) //限定合成后的bitmap的宽高(宫格布局时，则是单个格子的宽高，一般不用设置它，系统会根据canvasSize自动计算。当然，在某些情况下，系统计算的不太好，则可以手动设置，)
                    .setGap(3) //图片间的间隙(这里的数值指px)
                    .setGapColor(Color.parseColor("#E8E8E8")) //间隙颜色
                    .setUrls(urls) //传入多张图片的url
                    .setImageView(holder.iv_workthumbnail).build();
            }else{
                holder.iv_workthumbnail.setImageResource(R.mipmap.icon_arts);
            }
        }else{
            holder.iv_workthumbnail.setImageResource(R.mipmap.icon_arts);
        }
        return convertView;
    }
    //根据choosePosition标记来选中或不选中,两个点击的position相同时选中，不相同时不选中
    public void chooseStates(int p) {
        //便利每个checkbox的id，与传入的position相比较，相同则选中，不相同都不选中
        for (String position : states.keySet()) {
            // Every stored key is set to false first, so after the call only p is true, and p also
            // becomes the marked row.
            states.put(position, false);
        }
        index=p;
        states.put(String.valueOf(p), true);
    }
    //用怎样的状态刷新适配器
    public Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }
    //存储选中的状态
    public void setStates(int position, boolean isChecked) {
        // Unlike chooseStates, this leaves the other stored entries as they are and changes only
        // this position's entry and the marked row.
        index=position;
        this.states.put(String.valueOf(position), isChecked);
    }
    /**
     * Returns a new array of the non-null, non-empty strings in their original order.
     */
    private String[] replaceNull(String[] arr) {
        List list = new ArrayList<>();
        for (String str : arr) {
            if (str != null && str.length() != 0) {
                list.add(str);
            }
        }
        return (String[]) list.toArray(new String[0]);
    }
    class ViewHolder {
        @BindView(R.id.tv_select)
        TextView tv_select;
        @BindView(R.id.tv_artname)
        TextView tv_artname;
        @BindView(R.id.iv_workthumbnail)
        ImageView iv_workthumbnail;
        @BindView(R.id.tv_numbers)
        TextView tv_numbers;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
