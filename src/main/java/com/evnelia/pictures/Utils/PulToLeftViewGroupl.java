package com.evnelia.pictures.Utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a horizontal list. When the list is at its right end, dragging further left pulls the
 * list aside and shows a hint at the right edge; once the pull is far enough the listener hears
 * onStartToUpload, and letting go there calls onReleaseFingerToUpload (load the next page). The
 * list then springs back. completeToUpload() closes the pull for good when nothing is left to
 * load.
 */
public class PulToLeftViewGroupl extends FrameLayout {

    public interface OnPullToLeftListener {
        void onStartToUpload();

        void onReleaseFingerToUpload();
    }

    /**
     * Pull distance (dp) that loads on release.
     */
    private static final int TRIGGER_DP = 50;

    private OnPullToLeftListener listener;
    private TextView hintView;
    private final int touchSlop;
    private final float trigger;
    private float downX;
    private float downY;
    private boolean pulling;
    private boolean ready;
    private float offset;
    private boolean closed;

    public PulToLeftViewGroupl(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hintView = new TextView(getContext());
        hintView.setEms(1);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(Color.parseColor("#999999"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintView.setText("查看更多");
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setOnPullToLeftListener(OnPullToLeftListener listener) {
        this.listener = listener;
    }

    /**
     * Ends pulling: the list springs back and later pulls are left to the list.
     */
    public void completeToUpload() {
        closed = true;
        pulling = false;
        springBack();
    }

    /**
     * The wrapped list: the first child that is not the hint.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != hintView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(offset);
    }

    private void applyOffset(float value) {
        offset = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationX(-value);
        }
        if (hintView != null) {
            // The hint waits just past the right edge and comes in with the pull.
            hintView.setTranslationX(Math.max(0, hintView.getWidth() - value));
        }
    }

    private void springBack() {
        ready = false;
        if (hintView != null) {
            hintView.setText("查看更多");
        }
        applyOffset(0);
    }

    private boolean canPull(float dx, float dy) {
        View content = getContent();
        return !closed && content != null && dx > touchSlop && dx > Math.abs(dy)
                && !content.canScrollHorizontally(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull(downX - ev.getX(), ev.getY() - downY)) {
                    pulling = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return !closed;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    if (!canPull(downX - ev.getX(), ev.getY() - downY)) {
                        return !closed;
                    }
                    pulling = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The list follows the finger at half speed.
                applyOffset(Math.max(0, (downX - ev.getX()) / 2));
                if (!ready && offset >= trigger) {
                    ready = true;
                    hintView.setText("释放加载");
                    if (listener != null) {
                        listener.onStartToUpload();
                    }
                } else if (ready && offset < trigger) {
                    ready = false;
                    hintView.setText("查看更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean load = pulling && ready && ev.getActionMasked() == MotionEvent.ACTION_UP;
                pulling = false;
                springBack();
                if (load && listener != null) {
                    listener.onReleaseFingerToUpload();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
