/*
 * Binds the register-code screen's views to the fields of RegisterCodeActivity. The constructor
 * looks up each required view by id under the given root and stores it on the activity, and unbind
 * clears those fields again. The one-argument constructor searches from the window's decor view,
 * so it must run after the content view is set.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CodeEditView;
import com.evnelia.pictures.Utils.CountDownTextView;

public class RegisterCodeActivity_ViewBinding implements Unbinder {
  private RegisterCodeActivity target;

  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.codeEditView = Utils.findRequiredViewAsType(source, R.id.codeEditView, "field 'codeEditView'", CodeEditView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_getSign = Utils.findRequiredViewAsType(source, R.id.tv_getSign, "field 'tv_getSign'", CountDownTextView.class);
  }

  @Override
  public void unbind() {
    RegisterCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_mobile = null;
    target.codeEditView = null;
    target.tv_next = null;
    target.tv_getSign = null;
  }
}
