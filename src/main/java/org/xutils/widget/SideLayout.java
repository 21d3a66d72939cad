/*
 * Linear layout whose width is forced to 80% of the display width, while the height spec passes
 * through unchanged.
 */
package org.xutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.xutils.base.BaseApplication;

/**
 * 宽度固定为屏幕宽度的80%
 */

public class SideLayout extends LinearLayout {

	public SideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SideLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		
		int width = BaseApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
		
		// The width is exact and comes from the display size, so a display 1080 px wide gives 864.
		// super.onMeasure then sets the final measured size, replacing the one set above.
		widthMeasureSpec = MeasureSpec
				.makeMeasureSpec((int)(width*0.8), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
