/*
 * Wires four views of ArtMastersFragment's layout into the fragment's fields when constructed, and
 * unbind hands them back by nulling the same fields. The constructor and unbind touch the same
 * four fields, so a field added to one must be added to the other.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of ArtMastersFragment. Each lookup throws if the id is missing from the layout
 * or the view has another type.
 */
public class ArtMastersFragment_ViewBinding implements Unbinder {
  private ArtMastersFragment target;

  /**
   * source is the root view the ids are looked up in, so the layout must already be inflated when
   * this runs, and the fields are usable only after it returns.
   */
  public ArtMastersFragment_ViewBinding(ArtMastersFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtMastersFragment target = this.target;
    // target is nulled by the first unbind, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the views can be
    // garbage-collected while the fragment itself lives on.
    target.mRefresh = null;
    target.mLRecyclerView = null;
    target.et_searchContent = null;
    target.ll_empty = null;
  }
}
