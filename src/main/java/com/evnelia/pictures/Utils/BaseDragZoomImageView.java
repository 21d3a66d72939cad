package com.evnelia.pictures.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user places over a scene: one finger drags it, two fingers pinch it larger or
 * smaller. The view itself moves and scales inside its parent, so a screenshot of the parent shows
 * the picture where it was put.
 */
public class BaseDragZoomImageView extends AppCompatImageView {
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 4f;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private int mode = MODE_NONE;

    // Last finger position in the parent's coordinates.
    private float lastX;
    private float lastY;
    // Finger distance and scale when the pinch started.
    private float startDistance;
    private float startScale;

    public BaseDragZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    if (startDistance > 10f) {
                        startScale = getScaleX();
                        mode = MODE_ZOOM;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    setTranslationX(getTranslationX() + x - lastX);
                    setTranslationY(getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    float scale = startScale * distance(event) / startDistance;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    setScaleX(scale);
                    setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the pinch; the drag does not resume until the
                // next touch, so the picture does not jump to the remaining finger.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    private float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * getScaleX();
    }
}
