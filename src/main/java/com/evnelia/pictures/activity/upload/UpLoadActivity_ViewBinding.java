/*
 * Looks up each view that UpLoadActivity annotates, by its id inside a source view, and stores it
 * in the matching activity field after checking its type. The one-argument constructor uses the
 * window's decor view as the source. unbind sets the same fields back to null.
 */
package com.evnelia.pictures.activity.upload;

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
import com.evnelia.pictures.Utils.widget.RoundShadowLayout;

public class UpLoadActivity_ViewBinding implements Unbinder {
  private UpLoadActivity target;

  @UiThread
  public UpLoadActivity_ViewBinding(UpLoadActivity target) {
    // The decor view holds the whole activity layout, so every bound id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadActivity_ViewBinding(UpLoadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another class; the
    // quoted text names the field in that error.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.ll_upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'll_upload'", RoundShadowLayout.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.rs_layout = Utils.findRequiredViewAsType(source, R.id.rs_layout, "field 'rs_layout'", RoundShadowLayout.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadActivity target = this.target;
    // unbind can run only once; a second call throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.ll_upload = null;
    target.iv_picture = null;
    target.rs_layout = null;
    target.iv_upload = null;
    target.btn_next = null;
  }
}
