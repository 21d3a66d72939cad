/*
 * Clips the ImageView's normal drawing to a rounded rectangle the size of the view. The path is
 * rebuilt on every draw from the current width and height.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws its picture with rounded corners (work and course cards).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * Corner radius in dp.
     */
    private static final int RADIUS = 6;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6dp converted to pixels, e.g. 18px at density 3.
        float radius = RADIUS * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to this drawing only, so later drawing on the same canvas
        // is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
