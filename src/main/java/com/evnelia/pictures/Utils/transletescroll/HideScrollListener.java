package com.evnelia.pictures.Utils.transletescroll;

/**
 * What a list screen does as ViewScrollListener follows its list's scrolling.
 */
public interface HideScrollListener {

    /**
     * The list is back at its top.
     */
    void hideFabView();

    /**
     * The user scrolls on down the list.
     */
    void hideScrollView();

    /**
     * The user scrolls back up the list.
     */
    void showScrollView();

    /**
     * Called on every scroll, so the screen can allow pull-to-refresh only at the top.
     */
    void closeSlidingConflict();
}
