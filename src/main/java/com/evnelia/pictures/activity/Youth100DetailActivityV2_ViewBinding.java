/*
 * Fills the V2 detail activity's view fields by finding each required id in a source view, casting
 * it to the field's type and storing it on the target. The one-argument constructor uses the
 * window's decor view, so the content view must already be set. unbind nulls every field and can
 * run only once, because a second call finds target cleared and throws IllegalStateException.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.google.android.material.tabs.TabLayout;

public class Youth100DetailActivityV2_ViewBinding implements Unbinder {
  private Youth100DetailActivityV2 target;

  public Youth100DetailActivityV2_ViewBinding(Youth100DetailActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Youth100DetailActivityV2_ViewBinding(Youth100DetailActivityV2 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.ll_big = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'll_big'", FrameLayout.class);
    // The field iv_viewpager is bound to the view with id R.id.iv_big.
    target.iv_viewpager = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'iv_viewpager'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    Youth100DetailActivityV2 target = this.target;
    // Clearing target first turns any repeated unbind into an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.iv_add = null;
    target.ll_big = null;
    target.iv_viewpager = null;
    target.tab = null;
  }
}
