package com.evnelia.pictures.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws a soft shadow behind each of its children (the search bar), following the child's
 * bounds with rounded corners. Give the child a margin for the shadow to show in.
 */
public class ShadowContainer extends FrameLayout {
    /**
     * Corner radius and shadow blur, in dp.
     */
    private static final int RADIUS = 20;
    private static final int SHADOW = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = RADIUS * density;
        float shadow = SHADOW * density;
        setWillNotDraw(false);
        // The shadow layer is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadow, 0, shadow / 3, Color.argb(60, 0, 0, 0));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            float r = Math.min(radius, rect.height() / 2);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        super.dispatchDraw(canvas);
    }
}
