/*
 * Finds the five views of the feedback screen in a view tree and assigns them to the activity's
 * fields. unbind nulls those fields and drops the activity reference, so the binding can be
 * cleared only once.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class UploadHelpActivity_ViewBinding implements Unbinder {
  private UploadHelpActivity target;

  public UploadHelpActivity_ViewBinding(UploadHelpActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UploadHelpActivity_ViewBinding(UploadHelpActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    // The spinner field is bound from the view id spinner2, whose name differs from the field
    // name.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner'", Spinner.class);
    target.et_suggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'et_suggest'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    UploadHelpActivity target = this.target;
    // The target reference is nulled on the first call, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.spinner = null;
    target.et_suggest = null;
    target.btn_commit = null;
  }
}
