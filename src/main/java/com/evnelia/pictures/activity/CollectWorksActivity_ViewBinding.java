/*
 * Binds CollectWorksActivity's header controls, tab bar and fragment container to its fields by
 * resource id and nulls them on unbind. Every id is required: a missing view, or one of another
 * class, throws when the binding is built. Binding must therefore happen after the layout is
 * inflated, because the one-argument constructor searches the window's decor view.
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

public class CollectWorksActivity_ViewBinding implements Unbinder {
  private CollectWorksActivity target;

  public CollectWorksActivity_ViewBinding(CollectWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectWorksActivity_ViewBinding(CollectWorksActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    // tv_focuse must be a TextView; the activity reads its label to decide what the right button
    // does.
    target.tv_focuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tv_focuse'", TextView.class);
    target.tab_work = Utils.findRequiredViewAsType(source, R.id.tab_work, "field 'tab_work'", TabLayout.class);
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CollectWorksActivity target = this.target;
    // unbind may run only once per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.tv_focuse = null;
    target.tab_work = null;
    target.frame_content = null;
  }
}
