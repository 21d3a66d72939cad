/*
 * Binds MediaUploadActivity's four views and clears them again. The constructor resolves each
 * field by id under a root view, which defaults to the window's decor view. findRequiredViewAsType
 * fails immediately if an id is absent or has another class. unbind nulls all four fields and
 * drops its reference to the activity, so a second call throws instead of running twice.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class MediaUploadActivity_ViewBinding implements Unbinder {
  private MediaUploadActivity target;

  @UiThread
  public MediaUploadActivity_ViewBinding(MediaUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaUploadActivity_ViewBinding(MediaUploadActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaUploadActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.iv_video = null;
    target.btn_next = null;
  }
}
