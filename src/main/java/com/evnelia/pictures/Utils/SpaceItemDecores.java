package com.evnelia.pictures.Utils;

/**
 * The same grid spacing as SpaceItemDecore, used by the course grid.
 */
public class SpaceItemDecores extends SpaceItemDecore {

    public SpaceItemDecores(int space, int spanCount) {
        super(space, spanCount);
    }
}
