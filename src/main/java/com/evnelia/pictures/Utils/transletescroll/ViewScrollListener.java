/*
 * Adds dy only while it runs against the current state, and compares the sum before adding the
 * newest dy, so a switch is reported one call late; reaching the top resets the state to hidden.
 */
package com.evnelia.pictures.Utils.transletescroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list's scrolling into HideScrollListener calls. A direction counts once the list has
 * moved SCROLL_THRESHOLD pixels that way; each change of direction is reported once.
 */
public class ViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int SCROLL_THRESHOLD = 20;

    private final HideScrollListener listener;
    private int scrolledDistance = 0;
    private boolean viewVisible = true;

    public ViewScrollListener(HideScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        listener.closeSlidingConflict();
        // canScrollVertically(-1) is false once the list cannot move any further up.
        if (!recyclerView.canScrollVertically(-1)) {
            listener.hideFabView();
            viewVisible = false;
            scrolledDistance = 0;
            return;
        }
        if (scrolledDistance > SCROLL_THRESHOLD && viewVisible) {
            listener.hideScrollView();
            viewVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -SCROLL_THRESHOLD && !viewVisible) {
            listener.showScrollView();
            viewVisible = true;
            scrolledDistance = 0;
        }
        // With the view shown and a dy of 15 per call, the sum is 0, then 15, then 30, and only
        // the third call reports hideScrollView.
        if ((viewVisible && dy > 0) || (!viewVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }
}
