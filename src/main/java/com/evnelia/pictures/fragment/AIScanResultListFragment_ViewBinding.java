/*
 * Finds the fragment's three view fields by id in the given root view when constructed, and sets
 * them back to null in unbind.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AIScanResultListFragment_ViewBinding implements Unbinder {
  private AIScanResultListFragment target;

  public AIScanResultListFragment_ViewBinding(AIScanResultListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another view type; the quoted
    // string names the field in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AIScanResultListFragment target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLRecyclerView = null;
    target.ll_empty = null;
  }
}
