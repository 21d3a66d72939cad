/*
 * An ExpandableListView whose group expanding and collapsing can be switched off separately with
 * two flags, both on by default. While a flag is off, the matching call leaves the group as it is
 * and returns true without reaching the base list.
 */
package org.xutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MExpandableListView extends ExpandableListView {

    private boolean isCanExpand = true;
    private boolean isCanCollapse = true;

    public MExpandableListView(Context context) {
        super(context);
    }

    public MExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isCanExpand() {
        return isCanExpand;
    }

    public void setCanExpand(boolean canExpand) {
        isCanExpand = canExpand;
    }

    public boolean isCanCollapse() {
        return isCanCollapse;
    }

    public void setCanCollapse(boolean canCollapse) {
        isCanCollapse = canCollapse;
    }

    @Override
    public boolean expandGroup(int groupPos) {
        // Routed through the two-argument form so the expand flag covers both entry points.
        return expandGroup(groupPos, false);
    }

    @Override
    public boolean expandGroup(int groupPos, boolean animate) {

        if(!isCanExpand){
            // Reports true even though nothing was expanded, so callers cannot tell a blocked call
            // from a successful one.
            return true;
        }

        return super.expandGroup(groupPos, animate);

    }


    @Override
    public boolean collapseGroup(int groupPos) {

        // Same rule for collapsing: blocked calls return true and leave the group open.
        if(!isCanCollapse){
            return true;
        }

        return super.collapseGroup(groupPos);
    }
}
