/*
 * Connects PopularInstitutionsFragment's @BindView fields to views looked up by id in source, and
 * clears them again when unbound.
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

public class PopularInstitutionsFragment_ViewBinding implements Unbinder {
  private PopularInstitutionsFragment target;

  /**
   * Each lookup throws if the id is absent or the view has another type, so the layout must
   * contain all five views.
   */
  public PopularInstitutionsFragment_ViewBinding(PopularInstitutionsFragment target,
      View source) {
    this.target = target;

    target.popular_search = Utils.findRequiredViewAsType(source, R.id.popular_search, "field 'popular_search'", LinearLayout.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
  }

  /**
   * Runs only once: target is nulled first, so a second call throws IllegalStateException and does
   * not touch the fragment again.
   */
  @Override
  public void unbind() {
    PopularInstitutionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popular_search = null;
    target.main_refresh = null;
    target.mLRecyclerView = null;
    target.et_searchContent = null;
    target.fl_search = null;
  }
}
