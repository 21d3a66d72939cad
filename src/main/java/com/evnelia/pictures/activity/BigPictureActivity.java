/*
 * Puts the one picture URL from the intent into a list that backs a ViewPager, so the pager has a
 * single page holding a zoomable PhotoView. A counter shows the current page as position/total. It
 * is refreshed whenever the selected page changes, and with one picture it reads 1/1.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-size, zoomable view of a work's picture. The detail screens pass the picture URL in the
 * "picture" extra; Back closes the screen.
 */
public class BigPictureActivity extends BaseActivity {

    ViewPager viewPager;
    TextView tv_number;
    private List<String> pictures = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.bigpicture_layout;
    }

    @Override
    protected void initData() {
        viewPager = findViewById(R.id.viewpager);
        tv_number = findViewById(R.id.tv_number);
        // Only this one URL is ever added, so the list size and the page count are both 1.
        pictures.add(getIntent().getStringExtra("picture"));
        // Starts at 1 because the pager opens on position 0.
        tv_number.setText(1 + "/" + pictures.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are created on demand. The returned view is also the key that
                // isViewFromObject compares against.
                PhotoView photoView = new PhotoView(BigPictureActivity.this);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // asBitmap loads the picture as a still bitmap for the PhotoView to zoom.
                Glide.with(BigPictureActivity.this).load(pictures.get(position)).asBitmap().into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, which is the object it returned.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so position 0 of 1 reads 1/1.
                tv_number.setText((position + 1) + "/" + pictures.size());
            }
        });
    }
}
