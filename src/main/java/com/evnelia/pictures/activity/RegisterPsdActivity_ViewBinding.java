/*
 * Connects RegisterPsdActivity's three view fields to views in its layout. The constructor looks
 * up each id in the source view and casts it to the field's type, and unbind sets every field back
 * to null. The one-argument constructor searches the window's decor view, so it only works after
 * the layout has been set.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class RegisterPsdActivity_ViewBinding implements Unbinder {
  private RegisterPsdActivity target;

  @UiThread
  public RegisterPsdActivity_ViewBinding(RegisterPsdActivity target) {
    // Searches the whole window, so the layout must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPsdActivity_ViewBinding(RegisterPsdActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.et_psd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'et_psd'", EditText.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPsdActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.et_psd = null;
    target.tv_point = null;
  }
}
