/*
 * Rebuilds one child view per adapter item whenever the adapter is set or reports a change, then
 * places the children in rows. onMeasure and onLayout walk the children in the same order with the
 * same wrap rule, so the laid-out rows match the measured height. Gone children are skipped in
 * both, and each row is top-aligned and as tall as its tallest tag.
 */
package com.evnelia.pictures.Utils.label;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays out the adapter's tag views left to right, starting a new row when the next tag does not
 * fit, and reports a tap on a tag by its adapter position. The views are rebuilt whenever the
 * adapter's data changes.
 */
public class FlowTagView extends ViewGroup {

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    /**
     * Gap between tags and between rows, in dp.
     */
    private static final int SPACING = 10;

    private BaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    private final int spacing;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillTags();
        }

        @Override
        public void onInvalidated() {
            fillTags();
        }
    };

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounded to whole pixels: at a density of 2.75, 10 dp gives 27.5 + 0.5, truncated to 28.
        spacing = (int) (SPACING * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            // Detaching the observer from the previous adapter stops that adapter's changes from
            // rebuilding this view; the new adapter must not be null.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillTags();
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void fillTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is reused: every rebuild asks the adapter for a new view with a null
            // convertView.
            View tag = adapter.getView(i, null, this);
            // This replaces any click listener the adapter set on the tag; the listener field is
            // read on each click, so setItemClickListener works before or after setAdapter.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every tag goes on a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 test lets a tag wider than the row start a row of its own instead
            // of leaving an empty row. With maxWidth 300, spacing 20 and tags of 120, 120 and 80,
            // the third needs 260 + 20 + 80 = 360 > 300 and wraps.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Only an exact width is taken as given; otherwise the widest row plus padding is
        // reported.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Since x is the left padding plus the row width plus one spacing, this is the same
            // test as the one in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
