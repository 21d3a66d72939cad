package com.evnelia.pictures.Utils;

/**
 * Spacing (in dp) for a grid of spanCount columns: equal gaps between the columns and below each
 * row.
 */
public class SpaceItemDecore extends SpacesItemDecoration {

    public SpaceItemDecore(int space, int spanCount) {
        super(space);
        this.spanCount = spanCount;
    }
}
