/*
 * Pages a list of header pictures in a ViewPager. Each page inflates video_item and, depending on
 * imgType, shows either a still image or a video frame with a cover. Clicks go to the
 * OnItemClickListener set through setOnclick. An image tap calls onItemClick. A cover tap hides
 * the cover and passes the page's VideoView to openvideoClick, leaving playback to the listener.
 * The inflated view itself is the page object: it is added in instantiateItem and removed in
 * destroyItem.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.HeadPictureBean;
import com.dueeeke.videoplayer.player.VideoView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class BannerViewAdapter extends PagerAdapter {

    private List<HeadPictureBean> pictureBeans;
    private Context mContext;

    public BannerViewAdapter(Context mContext, List<HeadPictureBean> pictureBeans) {
        this.mContext = mContext;
        this.pictureBeans=pictureBeans;
    }

    /**
     * 获得size
     */
    @Override
    public int getCount() {
        return pictureBeans.size();
    }

    /**
     * 判断是否由对象生成
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page object is the view itself, so an identity comparison is enough.
        return arg0 == arg1;
    }

    /**
     * 实例化条目
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view=null;
        // Every imgType except 3 gives an image page, and 3 gives a video page.
        if(pictureBeans.get(position).getImgType()!=3){
            view = LayoutInflater.from(mContext).inflate(R.layout.video_item, null);
            ImageView iv_bg = view.findViewById(R.id.iv_img);
            FrameLayout fl_layout = view.findViewById(R.id.fl_video);
            fl_layout.setVisibility(View.GONE);
            iv_bg.setVisibility(View.VISIBLE);
            // A random key is appended so each load uses a new URL, and Glide finds no cached
            // copy. For example, "a.jpg" loads as "a.jpg?key=0.42…".
            Glide.with(mContext).load(pictureBeans.get(position).getImg()+"?key="+ Math.random())
                   .into(iv_bg);
            container.addView(view);
            iv_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onclick!=null){
                        onclick.onItemClick(position);
                    }
                }
            });
        }else{
             view = LayoutInflater.from(mContext).inflate(R.layout.video_item, null);
            final ImageView iv_bg = view.findViewById(R.id.iv_img);
            ImageView iv_bg2 = view.findViewById(R.id.iv_face);
            final FrameLayout fl_layout = view.findViewById(R.id.fl_video);
            // The names cross the ids: fl_layout holds R.id.fl_video, and fl_video holds
            // R.id.fl_layout, the tappable cover.
            final FrameLayout fl_video = view.findViewById(R.id.fl_layout);
            fl_layout.setVisibility(View.VISIBLE);
            iv_bg.setVisibility(View.GONE);
            final VideoView play = view.findViewById(R.id.player);
            ImageView iv_open = view.findViewById(R.id.iv_open);
            Glide.with(mContext).load(pictureBeans.get(0).getImg()+"?key="+ Math.random()).asBitmap().into( iv_bg2);
            fl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onclick!=null){
                        // The cover is hidden only when a listener is set; otherwise the tap does
                        // nothing.
                        fl_video.setVisibility(View.GONE);
                        onclick.openvideoClick(play,position);
                    }
                }
            });
            container.addView(view);
        }

        return view;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
        void openvideoClick(VideoView player,int position);
    }

    public OnItemClickListener getOnclick() {
        return onclick;
    }

    public void setOnclick(OnItemClickListener onclick) {
        this.onclick = onclick;
    }

    /**
     * This is null until setOnclick is called, and clicks are ignored until then.
     */
    private OnItemClickListener onclick;
    /**
     * 销毁条目
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    /**
     * 毫秒数格式化为 HH:mm:ss
     *@param millisecond
     */
    public static String getTimeFromMillisecond(Long millisecond) {
        // Formats in GMT with a zero offset so the milliseconds read as elapsed time: 3723000
        // gives 01:02:03. Values of 24 hours or more wrap around: 90000000 gives 01:00:00.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String str = formatter.format(millisecond);
        return str;

    }
}
