/*
 * Binds OrderlistActivity's five views by resource id and clears them on unbind. Each lookup
 * throws if its view is missing or has another type, and a second unbind throws too.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderlistActivity_ViewBinding implements Unbinder {
  private OrderlistActivity target;

  public OrderlistActivity_ViewBinding(OrderlistActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderlistActivity_ViewBinding(OrderlistActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    // The field name differs from the id here. The quoted text carries the field name, which is
    // what a failed lookup reports.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'mRecyclerView'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local and this.target is cleared first, so any later call fails the
    // null check below.
    OrderlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.main_refresh = null;
    target.mRecyclerView = null;
    target.ll_empty = null;
  }
}
