/*
 * View that shows progress as a translucent gray block covering the part of its height not yet
 * done, with an optional centered percentage text. setProgress caps the value at the maximum and
 * invalidates the view. onMeasure records the size, and onDraw turns progress over maximum into a
 * ratio that sets where the block starts.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ProgressRectangle extends View {
    //默认值100
    private int mMaxProgress = 100;

    //当前进度，不超过上限值
    private int mProgress;

    //其他信息
    private int mWidth;
    private int mHeight;
    /**
     * Full line height from the font metrics, used in onDraw to push the text baseline down so the
     * text sits around the vertical center.
     */
    private float mTxtHeight;

    //画笔
    private Paint mMaxProgressPaint;
    private Paint mPaintTextPaint;

    //是否显示进度文字的开关
    private boolean isShowText = false;

    //MaxProgress的set和get方法
    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    //显示文字的set和get方法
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
        //这个方法的作用是，单次设置特别大，则最大值为mMaxProgress
        int curProgress = Math.min(progress, mMaxProgress);
        // Only a changed value triggers a redraw; the log line prints the previous value, since it
        // runs before the assignment.
        if (mProgress != curProgress) {
            Log.i("Upload", mProgress + "/" + mMaxProgress);
            mProgress = curProgress;
            //刷新界面，这个方法会间接触发onDraw方法
            invalidate();
        }
    }

    //重写了控件的大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽度和高度
        mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Stored here because onDraw uses these measured sizes rather than asking the view for its
        // width and height.
        mHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }

    //首先在xml文件中声明的时候，会直接找到这个构造方法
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
        //字号设为100
        mPaintTextPaint.setTextSize(100);
        mPaintTextPaint.setTextAlign(Paint.Align.CENTER);

        //初始化文字的高度
        Paint.FontMetrics fontMetrics = mPaintTextPaint.getFontMetrics();
        mTxtHeight = fontMetrics.bottom - fontMetrics.top;
    }

    public ProgressRectangle(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: height 200 and progress 30 of 100 give ratio 0.3, so the gray block spans y 60
        // to 200; at ratio 1 it has zero height and disappears.
        float ratio = Math.min(1f, mProgress / (float) mMaxProgress);
        //绘制进度
        canvas.drawRect(0, mHeight * ratio, mWidth, mHeight, mMaxProgressPaint);
        if (isShowText) {
            // Rounding gives whole percentages, so a ratio of 0.456 shows as 46%.
            canvas.drawText(Math.round(ratio * 100) + "%", mWidth / 2, mHeight / 2 + mTxtHeight / 2, mPaintTextPaint);
        }

    }

}
