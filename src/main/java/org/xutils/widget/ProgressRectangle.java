/*
 * Draws progress as a semi-transparent gray rectangle over the part of the view not yet completed,
 * optionally with a centered red percentage. setProgress stores the value and requests a redraw,
 * and onMeasure records the view size that onDraw uses to place the rectangle and the text.
 */
package org.xutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 长方形进度条
 */
public class ProgressRectangle extends View {
    private int mWidth;
    private int mHeight;
    private Paint mMaxProgressPaint, mPaintTextPaint;
    private int mProgress;
    private int mMaxProgress = 100;
    private boolean isShowText = false;
    /**
     * Full line height of the text paint (font bottom minus top). It lowers the baseline so the
     * percentage sits near the vertical middle.
     */
    private float mTxtHeight;

    public ProgressRectangle(Context context) {
        this(context, null);
    }

    public ProgressRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxProgressPaint = new Paint();
        mMaxProgressPaint.setColor(Color.GRAY);
        mMaxProgressPaint.setAlpha(180);
        mMaxProgressPaint.setAntiAlias(true);

        mPaintTextPaint = new Paint();
        mPaintTextPaint.setColor(Color.RED);
        mPaintTextPaint.setStrokeWidth(5);
        mPaintTextPaint.setAntiAlias(true);
        mPaintTextPaint.setTextSize(100);
        mPaintTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mPaintTextPaint.getFontMetrics();
        mTxtHeight = fontMetrics.bottom - fontMetrics.top;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int mMaxProgress) {
        // No redraw is requested here, so the new maximum takes effect on the next draw;
        // setShowText behaves the same way.
        this.mMaxProgress = mMaxProgress;
    }

    public boolean isShowText() {
        return isShowText;
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Progress is clamped only from above, and a redraw is requested only when the stored
        // value actually changes.
        progress = Math.min(progress, mMaxProgress);

        if (mProgress != progress) {
            this.mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        mHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band's top edge sits at progress/max of the height, and the band runs down to the
        // bottom. For example, height 200 with progress 30 of 100 gives gray from y=60 to 200. At
        // or above the maximum the band has zero height.
        canvas.drawRect(0, mHeight * Math.min(1f, (float) mProgress / mMaxProgress), mWidth, mHeight, mMaxProgressPaint);
        if (this.isShowText) {
            // The percentage is truncated to an int, so 2 of 3 shows 66%.
            canvas.drawText((int) (100f * mProgress / mMaxProgress) + "%", mWidth / 2, mHeight / 2 + mTxtHeight / 2, mPaintTextPaint);
        }
    }
}
