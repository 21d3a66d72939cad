/*
 * Butter Knife binding for YouthListFragment: the constructor looks up the seven bound views in
 * the given root by id and stores them in the fragment's fields, and unbind sets those fields back
 * to null.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.ShadowContainer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YouthListFragment_ViewBinding implements Unbinder {
  private YouthListFragment target;

  public YouthListFragment_ViewBinding(YouthListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the message names the field.
    target.famous_search = Utils.findRequiredViewAsType(source, R.id.famous_search, "field 'famous_search'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.et_searchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'et_searchContent'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.sc_search = Utils.findRequiredViewAsType(source, R.id.sc_search, "field 'sc_search'", ShadowContainer.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YouthListFragment target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.famous_search = null;
    target.mRefresh = null;
    target.mLRecyclerView = null;
    target.et_searchContent = null;
    target.btn_search = null;
    target.sc_search = null;
    target.ll_empty = null;
  }
}
