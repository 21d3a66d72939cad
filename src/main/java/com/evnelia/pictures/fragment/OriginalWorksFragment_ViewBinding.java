/*
 * Assigns the fragment's six view fields from the inflated layout by id; findRequiredViewAsType
 * throws with the quoted field name if a view is missing or has the wrong type. unbind clears
 * those fields again and can be called once only.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OriginalWorksFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OriginalWorksFragment target;

  @UiThread
  public OriginalWorksFragment_ViewBinding(OriginalWorksFragment target, View source) {
    this.target = target;

    target.original_search = Utils.findRequiredViewAsType(source, R.id.original_search, "field 'original_search'", LinearLayout.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first, so any later unbind call fails the check above.
    this.target = null;

    target.original_search = null;
    target.main_refresh = null;
    target.mLRecyclerView = null;
    target.et_searchContent = null;
    target.btn_search = null;
    target.ll_empty = null;
  }
}
