/*
 * Fills each view field of PersonCollectActivity with ButterKnife's Utils.findRequiredViewAsType,
 * which finds the id under a root view and checks its class, and sets the fields back to null on
 * unbind.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonCollectActivity_ViewBinding implements Unbinder {
  private PersonCollectActivity target;

  /**
   * The window's decor view is the root, so the content layout must be set before this constructor
   * runs.
   */
  public PersonCollectActivity_ViewBinding(PersonCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The field name goes into each lookup's error message, so a missing or wrongly typed view fails
   * here rather than at first use.
   */
  public PersonCollectActivity_ViewBinding(PersonCollectActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.tv_focuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tv_focuse'", TextView.class);
    target.ll_del = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonCollectActivity target = this.target;
    // The bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.tv_focuse = null;
    target.ll_del = null;
    target.cb_all = null;
    target.tv_del = null;
    target.rc_list = null;
    target.ll_empty = null;
    target.main_refresh = null;
  }
}
