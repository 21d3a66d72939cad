/*
 * Copies CopyFragment's five bound views out of the inflated layout into its fields, and clears
 * them again on unbind.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CopyFragment_ViewBinding implements Unbinder {
  private CopyFragment target;

  /**
   * Each lookup finds a view by id and casts it. findRequiredViewAsType throws if the view is
   * missing or has another type, and the message names the field.
   */
  public CopyFragment_ViewBinding(CopyFragment target, View source) {
    this.target = target;

    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mRecyclerview'", XRecyclerView.class);
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CopyFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice. The fields are
    // then set to null so the fragment keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_refresh = null;
    target.et_search = null;
    target.mRecyclerview = null;
    target.fl_search = null;
    target.ll_empty = null;
  }
}
