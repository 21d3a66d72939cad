/*
 * Binds LoginActivity's nine views to its fields and clears them again. The constructor looks up
 * each view by id under the given root view. The one-argument form uses the window's decor view as
 * that root. Each lookup through findRequiredViewAsType checks both presence and type, so a
 * missing id or a wrong class fails during binding rather than later. unbind nulls every field so
 * the views can be released, and it refuses to run twice.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The ll_register layout is assigned to the field named tv_register, which is a LinearLayout
    // rather than a TextView.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'tv_register'", LinearLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_wb = Utils.findRequiredViewAsType(source, R.id.iv_wb, "field 'iv_wb'", ImageView.class);
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tv_artist'", TextView.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_register = null;
    target.et_mobile = null;
    target.et_password = null;
    target.iv_wechat = null;
    target.iv_wb = null;
    target.tv_artist = null;
    target.tv_forget = null;
    target.tv_login = null;
  }
}
