/*
 * Pages through a list of bitmaps in a ViewPager, with one scene_back page per bitmap.
 * instantiateItem builds a page, shows the bitmap for its position, adds the page to the container
 * and returns the page itself as its key. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view. A tap on the image reports the page position to the listener
 * set through setOnclick, if there is one.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evnelia.pictures.R;

import java.util.List;

public class SceneBackAdapter extends PagerAdapter {
    private Context mContext;
    private List<Bitmap> scenelist;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Null until it is set; while it is null, taps are ignored.
     */
    private OnItemClickListener onclick;

    public void setOnclick(OnItemClickListener onclick) {
        this.onclick = onclick;
    }

    public SceneBackAdapter(Context context, List<Bitmap> scenelis) {
        mContext = context;
        scenelist = scenelis;

    }

    @Override
    public int getCount() {
        // Read live from the list. A caller that changes the list's size must call
        // notifyDataSetChanged, or ViewPager rejects the mismatch.
        return scenelist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // With a null parent, the layout_ attributes on the layout's root are not applied before
        // the page is added below.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.scene_back, null);
        ImageView iv_back = (ImageView) inflate.findViewById(R.id.iv_back);
        iv_back.setImageBitmap(scenelist.get(position));
        container.addView(inflate);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onItemClick(position);
                }
            }
        });
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
