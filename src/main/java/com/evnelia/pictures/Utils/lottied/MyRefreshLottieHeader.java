/*
 * Builds a 60 dp high frame holding a 50 dp looping Lottie view and ties playback to the view's
 * attachment and visibility. Attaching, or any visibility change, runs updateAnimation, which
 * plays only while the view is attached and shown; detaching cancels playback.
 */
package com.evnelia.pictures.Utils.lottied;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh header: the loading animation (assets/loading.json) plays, looping, while the
 * header is shown and stops when the refresh layout hides it.
 */
public class MyRefreshLottieHeader extends FrameLayout implements RefreshHeader {
    private static final String ANIMATION = "loading.json";
    /**
     * Header height and animation size, in dp.
     */
    private static final int HEIGHT = 60;
    private static final int SIZE = 50;

    private final LottieAnimationView animationView;

    public MyRefreshLottieHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are truncated to whole pixels; at density 2.75 the header is 165 px high and the
        // animation 137 px square.
        setMinimumHeight((int) (HEIGHT * density));
        animationView = new LottieAnimationView(context);
        animationView.setAnimation(ANIMATION);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        int size = (int) (SIZE * density);
        addView(animationView, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        // The frame itself is the view handed to the refresh layout as its header.
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animationView.cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // Called from the FrameLayout constructor before the animation view exists.
        if (animationView == null) {
            return;
        }
        // isShown also checks every ancestor, so hiding the refresh layout's parent stops the
        // animation too.
        if (isAttachedToWindow() && isShown()) {
            // Without this check each visibility callback would restart the animation from its
            // first frame.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
        } else {
            animationView.cancelAnimation();
        }
    }
}
