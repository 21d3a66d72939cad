/*
 * Connects AttentionArterFragment's three view fields to the views under source, and clears them
 * again on unbind. Each id is required and type-checked, so a layout missing main_refresh,
 * recycler_list or ll_empty fails while the binding is built.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionArterFragment_ViewBinding implements Unbinder {
    private AttentionArterFragment target;

    @UiThread
    public AttentionArterFragment_ViewBinding(AttentionArterFragment target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when the view is missing or has
        // the wrong type.
        target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
        target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", XRecyclerView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AttentionArterFragment target = this.target;
        // Clearing target marks the binding as spent, so any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_refresh = null;
        target.recycler_list = null;
        target.ll_empty = null;
    }
}
