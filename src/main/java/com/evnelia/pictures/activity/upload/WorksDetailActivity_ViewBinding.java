/*
 * Binds the five views that WorksDetailActivity marks with BindView, looking each one up by id
 * under a root view and checking its widget class. It releases them in unbind, so the binding no
 * longer holds the activity.
 */
package com.evnelia.pictures.activity.upload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class WorksDetailActivity_ViewBinding implements Unbinder {
  private WorksDetailActivity target;

  public WorksDetailActivity_ViewBinding(WorksDetailActivity target) {
    // Uses the decor view as root, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WorksDetailActivity_ViewBinding(WorksDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong widget class throws an exception naming the quoted field.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    WorksDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.iv_img = null;
    target.et_content = null;
    target.btn_next = null;
  }
}
