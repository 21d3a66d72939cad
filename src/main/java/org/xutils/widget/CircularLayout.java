/*
 * Draws this LinearLayout and its children clipped to a large circle whose lowest point touches
 * the bottom edge, so the lower corners are cut away along an arc. onLayout records the view size
 * in rectf, and draw uses it as the bounds of two nested off-screen layers: the outer holds the
 * white circle, the inner holds the children and is merged onto it through SRC_IN.
 */
package org.xutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

/**
 * 底部按圆弧裁剪的LinearLayout
 */
class CircularLayout extends LinearLayout {

    private final RectF rectf = new RectF();
    private float rect_adius = 4;

    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CircularLayout(Context context) {
        super(context);

        init();
    }

    /**
     * 初始化
     */

    private void init() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
        DisplayMetrics dm = getResources().getDisplayMetrics(); // 获取屏幕信息
        // The default of 4 is scaled to pixels here, so on a density of 2 it becomes 8.
        rect_adius *= dm.density;
    }

    public void setRectAdius(float value) {
        // Stored as given, without the density scaling that init applies.
        rect_adius = value;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int h = getHeight();


        rectf.set(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(rectf, zonePaint, Canvas.ALL_SAVE_FLAG);

        // Height 100 gives bottom 60, so the circle is centred 60 above the view with radius 160,
        // and its lowest point lands exactly on the bottom edge; with width 200 the arc meets the
        // side edges near y 65.
        int bottom = (int) (0.6 * (double) getHeight());

        canvas.drawCircle(
                getWidth() / 2, // 圆点x坐标
                -1 * bottom, // 圆点y坐标
                getHeight() + bottom, // 半径
                zonePaint
        ); // 指定画笔

        // SRC_IN keeps the children's pixels only where the circle was drawn, so the content
        // outside it becomes transparent.
        canvas.saveLayer(rectf, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);

        // The first restore merges the children layer through the mask; the second writes the
        // clipped result to the canvas, so these two restores must match the two saveLayer calls.
        canvas.restore();
        canvas.restore();
    }
}
