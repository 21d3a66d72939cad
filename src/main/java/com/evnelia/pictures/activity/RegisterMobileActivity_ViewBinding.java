/*
 * Connects the phone-entry screen's views to the fields that RegisterMobileActivity reads. Each
 * lookup by id must find a view of the named type under the root, or ButterKnife fails and names
 * the field in its message. unbind sets every field back to null.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class RegisterMobileActivity_ViewBinding implements Unbinder {
  private RegisterMobileActivity target;

  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_verifity = Utils.findRequiredViewAsType(source, R.id.tv_verifity, "field 'tv_verifity'", TextView.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.agree_ll = Utils.findRequiredViewAsType(source, R.id.agree_ll, "field 'agree_ll'", LinearLayout.class);
    target.register_tv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'register_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the null check above and throw.
    this.target = null;

    target.iv_left = null;
    target.et_mobile = null;
    target.tv_verifity = null;
    target.cb_select = null;
    target.agree_ll = null;
    target.register_tv = null;
  }
}
