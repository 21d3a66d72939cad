/*
 * Connects ScanPictureActivity's five view fields, the fragment container, the two tab labels, the
 * back area and the title, to views in its layout. The constructor looks up each id in the source
 * view and casts it to the field's type, and unbind sets all five back to null. The one-argument
 * constructor searches the window's decor view, so the layout must already be set.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ScanPictureActivity_ViewBinding implements Unbinder {
  private ScanPictureActivity target;

  @UiThread
  public ScanPictureActivity_ViewBinding(ScanPictureActivity target) {
    // Searches the whole window, so it must run after the activity's layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPictureActivity_ViewBinding(ScanPictureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType requires the view, so a layout without one of these ids fails here at
    // bind time instead of later when the field is used.
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    target.tv_sao = Utils.findRequiredViewAsType(source, R.id.tv_sao, "field 'tv_sao'", TextView.class);
    target.tv_baidu = Utils.findRequiredViewAsType(source, R.id.tv_baidu, "field 'tv_baidu'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPictureActivity target = this.target;
    // Guards against double unbinding: once target is null, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_content = null;
    target.tv_sao = null;
    target.tv_baidu = null;
    target.ll_left = null;
    target.tv_head = null;
  }
}
