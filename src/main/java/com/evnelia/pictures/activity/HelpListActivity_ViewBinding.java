/*
 * Binds HelpListActivity's five view fields to views looked up by id, and clears them again. The
 * one-argument constructor searches the activity's window; the two-argument one searches a given
 * root view and checks each view's type. unbind nulls the fields and may be called only once.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  public HelpListActivity_ViewBinding(HelpListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HelpListActivity_ViewBinding(HelpListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so a
    // layout change surfaces here.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_focuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tv_focuse'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpListActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.tv_focuse = null;
    target.fl_right = null;
    target.mRecyclerView = null;
  }
}
