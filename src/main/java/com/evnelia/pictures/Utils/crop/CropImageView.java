package com.evnelia.pictures.Utils.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture fitted to the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging near a corner resizes it; the frame stays on the picture. getCroppedImage() returns
 * the part of the picture inside the frame, at the picture's own resolution.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Touch distance to a corner (dp), smallest frame side (dp) and corner mark length (dp).
     */
    private static final int TOUCH_DP = 24;
    private static final int MIN_DP = 40;
    private static final int CORNER_DP = 16;

    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Path shadePath = new Path();
    private final float density;
    /**
     * The crop frame in view coordinates. Empty until the picture has been laid out.
     */
    private final RectF cropRect = new RectF();
    /**
     * Where the picture is drawn, in view coordinates.
     */
    private final RectF imageRect = new RectF();
    private int touching = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
        shadePaint.setColor(Color.argb(128, 0, 0, 0));
    }

    /**
     * The picture inside the crop frame, or null when no picture is shown.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || !updateImageRect()) {
            return null;
        }
        // Maps the frame back to the picture's own pixels.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF src = new RectF(cropRect);
        src.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(src);
        int width = Math.max(1, Math.round(src.width()));
        int height = Math.max(1, Math.round(src.height()));
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.translate(-src.left, -src.top);
        drawable.draw(canvas);
        return cropped;
    }

    /**
     * Recomputes where the picture is drawn; a new or moved picture starts with a frame over 80%
     * of it. Returns false when there is nothing to crop.
     */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            cropRect.setEmpty();
            return false;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        if (!rect.equals(imageRect)) {
            imageRect.set(rect);
            cropRect.set(imageRect);
            cropRect.inset(imageRect.width() * 0.1f, imageRect.height() * 0.1f);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        // Darkens the picture outside the frame.
        shadePath.reset();
        shadePath.setFillType(Path.FillType.EVEN_ODD);
        shadePath.addRect(imageRect, Path.Direction.CW);
        shadePath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(shadePath, shadePaint);
        canvas.drawRect(cropRect, framePaint);
        float c = CORNER_DP * density;
        RectF r = cropRect;
        canvas.drawLine(r.left, r.top, r.left + c, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + c, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - c, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + c, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + c, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - c, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - c, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - c, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!updateImageRect()) {
                    return false;
                }
                touching = findTouched(x, y);
                lastX = x;
                lastY = y;
                if (touching != NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touching != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touching == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touching != NONE) {
                    resizeFrame(touching, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 0 to 3 for the corners (top-left, top-right, bottom-left, bottom-right), MOVE inside the
     * frame, NONE elsewhere.
     */
    private int findTouched(float x, float y) {
        float reach = TOUCH_DP * density;
        float[][] corners = {
                {cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resizeFrame(int corner, float x, float y) {
        float min = Math.min(MIN_DP * density, Math.min(imageRect.width(), imageRect.height()));
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        if (corner == 0 || corner == 2) {
            cropRect.left = Math.min(x, cropRect.right - min);
        } else {
            cropRect.right = Math.max(x, cropRect.left + min);
        }
        if (corner == 0 || corner == 1) {
            cropRect.top = Math.min(y, cropRect.bottom - min);
        } else {
            cropRect.bottom = Math.max(y, cropRect.top + min);
        }
    }
}
