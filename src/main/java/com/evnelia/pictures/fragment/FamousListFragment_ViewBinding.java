/*
 * Looks up seven views in a fragment's inflated layout by resource id, stores them in the matching
 * fields of a FamousListFragment, and clears them again on unbind. The constructor must run after
 * the layout exists, and unbind can succeed only once per instance.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 类描述: FamousListFragment_ViewBinding 视图绑定类
 */
public class FamousListFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment. Setting it to null on unbind marks the bindings as
   * cleared.
   */
  private FamousListFragment target;

  public FamousListFragment_ViewBinding(FamousListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the requested class.
    target.famous_search = Utils.findRequiredViewAsType(source, R.id.famous_search, "field 'famous_search'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamousListFragment target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.famous_search = null;
    target.mRefresh = null;
    target.mLRecyclerView = null;
    target.et_searchContent = null;
    target.btn_search = null;
    target.fl_search = null;
    target.ll_empty = null;
  }
}
