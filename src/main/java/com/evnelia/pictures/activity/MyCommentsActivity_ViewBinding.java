/*
 * Butter Knife binding for MyCommentsActivity. The constructor finds the back area, title, tab bar
 * and content frame by id and stores them in the activity's fields. Unbind sets those fields back
 * to null.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.google.android.material.tabs.TabLayout;

public class MyCommentsActivity_ViewBinding implements Unbinder {
  private MyCommentsActivity target;

  public MyCommentsActivity_ViewBinding(MyCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is absent from source or has another view
   * type, so the layout must contain all four views.
   */
  public MyCommentsActivity_ViewBinding(MyCommentsActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tab_work = Utils.findRequiredViewAsType(source, R.id.tab_work, "field 'tab_work'", TabLayout.class);
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentsActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.tab_work = null;
    target.frame_content = null;
  }
}
