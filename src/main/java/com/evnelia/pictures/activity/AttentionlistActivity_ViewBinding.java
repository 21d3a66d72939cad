/*
 * Binds AttentionlistActivity's four view fields by id, failing with an exception if any is
 * missing or of another type, and nulls them on unbind.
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

public class AttentionlistActivity_ViewBinding implements Unbinder {
  private AttentionlistActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs.
   */
  public AttentionlistActivity_ViewBinding(AttentionlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionlistActivity_ViewBinding(AttentionlistActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tab_work = Utils.findRequiredViewAsType(source, R.id.tab_work, "field 'tab_work'", TabLayout.class);
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AttentionlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind again fails at the check above.
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.tab_work = null;
    target.frame_content = null;
  }
}
