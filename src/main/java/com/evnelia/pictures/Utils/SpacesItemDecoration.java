package com.evnelia.pictures.Utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing (in dp) between RecyclerView items. A horizontal list gets the space after each
 * item, a vertical list below each item, and a grid also splits the space between its columns so
 * that every column keeps the same width. Full-width items (list headers) get no space.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    protected int space;
    /**
     * Number of columns; 0 takes it from the grid layout manager.
     */
    protected int spanCount;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = (int) (space * view.getResources().getDisplayMetrics().density + 0.5f);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            if (lp.isFullSpan()) {
                return;
            }
            int count = spanCount > 0 ? spanCount : ((StaggeredGridLayoutManager) manager).getSpanCount();
            setGridOffsets(outRect, lp.getSpanIndex(), count, px);
        } else if (params instanceof GridLayoutManager.LayoutParams && manager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
            int count = spanCount > 0 ? spanCount : ((GridLayoutManager) manager).getSpanCount();
            if (lp.getSpanSize() >= ((GridLayoutManager) manager).getSpanCount()) {
                return;
            }
            setGridOffsets(outRect, lp.getSpanIndex(), count, px);
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.right = px;
        } else {
            outRect.bottom = px;
        }
    }

    /**
     * Column i of n gets i*space/n on its left and the rest of its share on its right, so the gaps
     * between columns are all equal to space and the outer edges get none.
     */
    private void setGridOffsets(Rect outRect, int column, int count, int px) {
        outRect.left = column * px / count;
        outRect.right = px - (column + 1) * px / count;
        outRect.bottom = px;
    }
}
