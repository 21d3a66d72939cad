/*
 * Butter Knife binding for ModifyMobileActivity. The constructors find each view by id and store
 * it in the matching activity field; unbind sets those fields back to null. The one-argument form
 * searches the window's decor view, so it must run after the content view is set. Unbind may run
 * only once.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CountDownTextView;

public class ModifyMobileActivity_ViewBinding implements Unbinder {
  private ModifyMobileActivity target;

  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another class. Its message includes the quoted field description.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.et_oldMobile = Utils.findRequiredViewAsType(source, R.id.et_oldMobile, "field 'et_oldMobile'", EditText.class);
    target.et_newMobile = Utils.findRequiredViewAsType(source, R.id.et_newMobile, "field 'et_newMobile'", EditText.class);
    target.tv_inputsign = Utils.findRequiredViewAsType(source, R.id.tv_inputsign, "field 'tv_inputsign'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", CountDownTextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyMobileActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.et_oldMobile = null;
    target.et_newMobile = null;
    target.tv_inputsign = null;
    target.tv_sign = null;
    target.btn_commit = null;
  }
}
