/*
 * Ties the five bound fields of RegisterNickActivity to views found by id under a root view.
 * unbind sets them back to null so the activity no longer holds its views.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class RegisterNickActivity_ViewBinding implements Unbinder {
  private RegisterNickActivity target;

  public RegisterNickActivity_ViewBinding(RegisterNickActivity target) {
    // The decor view covers the whole window, so this root works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNickActivity_ViewBinding(RegisterNickActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_headicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'iv_headicon'", RoundImageView.class);
    target.ll_seticon = Utils.findRequiredViewAsType(source, R.id.ll_seticon, "field 'll_seticon'", LinearLayout.class);
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterNickActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_headicon = null;
    target.ll_seticon = null;
    target.et_nickName = null;
    target.tv_commit = null;
  }
}
