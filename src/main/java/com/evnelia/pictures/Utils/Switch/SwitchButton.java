package com.evnelia.pictures.Utils.Switch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round knob: blue with the knob on the right
 * when checked, grey with the knob on the left when not. A tap toggles it, and the checked state
 * and OnCheckedChangeListener work as for any CompoundButton.
 */
public class SwitchButton extends CompoundButton {
    /**
     * Size used for wrap_content, in dp.
     */
    private static final int WIDTH = 50;
    private static final int HEIGHT = 28;
    private static final int COLOR_ON = Color.parseColor("#04A1FD");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.WHITE);
        // A CompoundButton shows no text or button drawable here; only the switch is drawn.
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (WIDTH * density), widthMeasureSpec),
                resolveSize((int) (HEIGHT * density), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2;
        rect.set(left, top, left + width, top + height);
        trackPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float knobRadius = radius - 2 * getResources().getDisplayMetrics().density;
        float cx = isChecked() ? left + width - radius : left + radius;
        canvas.drawCircle(cx, top + radius, knobRadius, knobPaint);
    }
}
