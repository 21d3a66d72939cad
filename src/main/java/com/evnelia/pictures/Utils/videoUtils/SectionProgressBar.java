package com.evnelia.pictures.Utils.videoUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording progress bar. It fills from the left over the total time while the state is
 * START and stops where it is on PAUSE. Each recorded section's end (a break point) is drawn as a
 * white gap, and the first point (the shortest useful length) as a marker.
 */
public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private static final int COLOR_BACKGROUND = Color.parseColor("#66000000");
    private static final int COLOR_PROGRESS = Color.parseColor("#04A1FD");
    private static final int COLOR_BREAK = Color.WHITE;
    private static final int COLOR_FIRST_POINT = Color.parseColor("#FFCC00");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> breakPoints = new ArrayList<>();
    private State currentState = State.PAUSE;
    private long totalTime = 1;
    private long firstPointTime;
    /**
     * Recorded time before the current START, and when that START began.
     */
    private long recordedTime;
    private long startTime;
    private float pointWidth;

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
        invalidate();
    }

    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = totalTime;
        pointWidth = 2 * context.getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        invalidate();
    }

    public void setCurrentState(State state) {
        if (state == currentState) {
            return;
        }
        if (state == State.START) {
            startTime = SystemClock.uptimeMillis();
        } else {
            recordedTime = progressTime();
        }
        currentState = state;
        invalidate();
    }

    /**
     * Recorded time so far, never more than the total.
     */
    private long progressTime() {
        long time = recordedTime;
        if (currentState == State.START) {
            time += SystemClock.uptimeMillis() - startTime;
        }
        return Math.min(time, totalTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(COLOR_BACKGROUND);
        canvas.drawRect(0, 0, width, height, paint);

        long progress = progressTime();
        paint.setColor(COLOR_PROGRESS);
        canvas.drawRect(0, 0, width * (float) progress / totalTime, height, paint);

        paint.setColor(COLOR_BREAK);
        for (long point : breakPoints) {
            float x = width * (float) Math.min(point, totalTime) / totalTime;
            canvas.drawRect(x - pointWidth, 0, x, height, paint);
        }
        if (firstPointTime > 0 && firstPointTime < totalTime) {
            paint.setColor(COLOR_FIRST_POINT);
            float x = width * (float) firstPointTime / totalTime;
            canvas.drawRect(x, 0, x + pointWidth, height, paint);
        }
        // Keeps redrawing while recording, until the bar is full.
        if (currentState == State.START && progress < totalTime) {
            postInvalidateOnAnimation();
        }
    }
}
