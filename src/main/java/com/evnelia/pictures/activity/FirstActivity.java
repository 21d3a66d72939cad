package com.evnelia.pictures.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.adapter.FirstViewPagerAdapter;
import com.evnelia.pictures.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide. HomeActivity and MainActivity open it while "first_open" is still true. The
 * button on the last page stores "first_open" as false and opens HomeActivity.
 */
public class FirstActivity extends BaseActivity implements View.OnClickListener {

    ViewPager vp_guide;
    Button btn_start;
    /**
     * One guide page per image, in this order.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.original_back, R.drawable.famous_back, R.drawable.youth_back};
    private List<View> views = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_first_guide;
    }

    @Override
    protected void initData() {
        vp_guide = findViewById(R.id.vp_guide);
        btn_start = findViewById(R.id.btn_start);
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_IMAGES[i]);
            views.add(imageView);
        }
        vp_guide.setAdapter(new FirstViewPagerAdapter(views));
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The start button shows only on the last page.
                btn_start.setVisibility(position == views.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btn_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                SharedPreferencesUtil.putBoolean(this, "first_open", false);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }
}
