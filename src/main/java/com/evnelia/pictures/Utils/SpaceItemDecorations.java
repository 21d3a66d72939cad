package com.evnelia.pictures.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing (in dp) for the small picture strips: space to the right of each item and space below
 * it.
 */
public class SpaceItemDecorations extends RecyclerView.ItemDecoration {
    private int right;
    private int bottom;

    public SpaceItemDecorations(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        outRect.right = (int) (right * density + 0.5f);
        outRect.bottom = (int) (bottom * density + 0.5f);
    }
}
