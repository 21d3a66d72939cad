/*
 * Pages a ViewPager through a fixed list of views built in advance. Each view serves as its own
 * page key, and a null list gives zero pages.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FirstViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public FirstViewPagerAdapter(List<View> viewList) {
		views = viewList;
	}

	@Override
	public int getCount() {
		if (views != null) {
			return views.size();
		}
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches by identity, because instantiateItem returns the view itself as the page key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	/**
	 * Inserts the page view at child index 0 of the pager and returns it. destroyItem removes the
	 * same view by position, so a view must not already be attached elsewhere.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
}
