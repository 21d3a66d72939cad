/*
 * Binds OriganizeActiviteActivity's five views by resource id and clears them on unbind. A lookup
 * throws if its view is missing or has another type, and calling unbind twice throws.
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

public class OriganizeActiviteActivity_ViewBinding implements Unbinder {
  private OriganizeActiviteActivity target;

  public OriganizeActiviteActivity_ViewBinding(OriganizeActiviteActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OriganizeActiviteActivity_ViewBinding(OriganizeActiviteActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    // The field name differs from the id here. The quoted text names the field, and that is what a
    // failed lookup reports.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // Also bound by an id that differs from the field name.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any further call fail the null check, while the local still
    // reaches the fields below.
    OriganizeActiviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.mRefresh = null;
    target.mLRecyclerView = null;
    target.ll_empty = null;
  }
}
