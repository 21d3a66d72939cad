/*
 * Draws an animated circular scan indicator over a dark translucent mask that covers the whole
 * view. It then draws a circle with a transparent colour in SRC_IN mode and three bitmaps scaled
 * into the circle's bounding square, two of which turn in opposite directions. onLayout works out
 * the centre and radius that every draw step uses. Each onDraw advances the rotation and schedules
 * the next redraw of that square. The bitmaps are recycled when the view leaves its window and
 * decoded again when it returns.
 */
package com.valratro.api.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evnelia.pictures.R;

public class ScanPhotoView extends View {
    /**
     * Inset in pixels for the clockwise line bitmap, so it sits inside the counter-clockwise one.
     */
    private int mPadding = 30;
    private Paint mPaint;
    /**
     * Circle radius and centre, set in onLayout.
     */
    private int r, rx, ry;
    private Paint mMaskPaint;
    private int mMaskColor;
    /**
     * Current rotation in degrees, kept between 0 and 350 in steps of 10.
     */
    private int mRotate = 0;
    private RectF rectF;
    private Paint mInfoPaint;
    /**
     * Decoded while the view is being constructed, since field initializers run before any
     * constructor body.
     */
    private Bitmap bg = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.view_scan_bg);
    private Bitmap line1 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.view_scan_line1);
    private Bitmap line2 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.view_scan_line2);

    public ScanPhotoView(Context context) {
        super(context);

        init();
    }

    public ScanPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScanPhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes the bitmaps again if an earlier detach released them.
        if (bg.isRecycled()) {
            bg = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.view_scan_bg);
        }
        if (line1.isRecycled()) {
            line1 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.view_scan_line1);
        }
        if (line2.isRecycled()) {
            line2 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.view_scan_line2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycling frees the bitmap memory on detach, and onAttachedToWindow decodes the bitmaps
        // again if the view is reattached.
        bg.recycle();
        line1.recycle();
        line2.recycle();
        super.onDetachedFromWindow();
    }

    private void init() {
        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        // An alpha of b3 makes the mask black at about 70 percent opacity.
        mMaskColor = Color.parseColor("#b3000000");
        mMaskPaint.setColor(mMaskColor);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);

        mPaint.setStyle(Paint.Style.FILL);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mPaint.setXfermode(porterDuffXfermode);

        mInfoPaint = new Paint();
        mInfoPaint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            // The radius is 80 percent of the smaller half-size. A 1080x1920 view gives centre
            // 540,960, radius 432, and a square from 108,528 to 972,1392.
            rx = getWidth() / 2;
            ry = getHeight() / 2;

            double pow = Math.min(rx, ry);
            this.r = (int) ((pow * 0.8));

            rectF = new RectF(rx - this.r, ry - this.r, rx + this.r, ry + this.r);
        }

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制背景遮罩
        drawMask(canvas);
        //绘制扫描区
        drawScan(canvas);
        //绘制扫描动画
        drawInfo(canvas);
    }

    private void drawMask(Canvas canvas) {
        //1、设置遮罩矩形，根据实际开发情况设置
        Rect rect = new Rect(0, 0, getWidth(), getHeight());

        //2、绘制遮罩
        canvas.drawRect(rect, mMaskPaint);
    }

    private void drawScan(Canvas canvas) {
        //1、保存画图
        canvas.save();

        //2、绘制边框
        canvas.drawCircle(rx, ry, r, mPaint);
        canvas.restore();
    }

    private void drawInfo(Canvas canvas) {
        // Each frame turns 10 degrees and a redraw is requested every 100 ms, so one full turn
        // takes roughly 3.6 seconds.
        mRotate = mRotate + 10;
        mRotate = mRotate % 360;

        //绘制背景
        canvas.drawBitmap(bg, new Rect(0, 0, bg.getWidth(), bg.getHeight()), rectF, mInfoPaint);

        //绘制逆时针动画
        canvas.save();
        canvas.rotate(mRotate * -1, rx, ry);
        canvas.drawBitmap(line1, new Rect(0, 0, line1.getWidth(), line1.getHeight()), rectF, mInfoPaint);
        canvas.restore();

        //绘制顺时针动画
        canvas.save();
        canvas.rotate(mRotate, rx, ry);
        // With the 30 px inset and a radius of 432, the second bitmap fills an 804 px square
        // inside the 864 px one.
        RectF rect = new RectF(rectF.left + mPadding, rectF.top + mPadding, rectF.right - mPadding, rectF.bottom - mPadding);
        canvas.drawBitmap(line2, new Rect(0, 0, line2.getWidth(), line2.getHeight()), rect, mInfoPaint);
        canvas.restore();

        //延时继续绘制
        postInvalidateDelayed(100, (int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }
}
