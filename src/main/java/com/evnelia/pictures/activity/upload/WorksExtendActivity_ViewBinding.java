/*
 * Binds the six view fields of WorksExtendActivity to views found by id, and sets them back to
 * null on unbind.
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
import com.evnelia.pictures.Utils.MyGridView;

public class WorksExtendActivity_ViewBinding implements Unbinder {
  private WorksExtendActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public WorksExtendActivity_ViewBinding(WorksExtendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with an exception naming the field if a view is missing or has
   * another type.
   */
  public WorksExtendActivity_ViewBinding(WorksExtendActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gv_detail = Utils.findRequiredViewAsType(source, R.id.gv_detail, "field 'gv_detail'", MyGridView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  /**
   * Clearing target first means a second unbind throws IllegalStateException instead of running
   * twice.
   */
  @Override
  public void unbind() {
    WorksExtendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.et_content = null;
    target.gv_detail = null;
    target.btn_next = null;
    target.iv_photo = null;
  }
}
