/*
 * Butter Knife view binding for CollectWorkFragment. The constructor finds the three views by id
 * in source, casts each to its field type and stores it in the fragment, and unbind clears those
 * fields again. A second unbind finds target already null and throws IllegalStateException.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectWorkFragment_ViewBinding implements Unbinder {
  private CollectWorkFragment target;

  public CollectWorkFragment_ViewBinding(CollectWorkFragment target, View source) {
    this.target = target;

    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_refresh = null;
    target.rc_list = null;
    target.ll_empty = null;
  }
}
