/*
 * Binds UploadStep1Fragment's three view fields to views found by id in source, and nulls them on
 * unbind.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class UploadStep1Fragment_ViewBinding implements Unbinder {
  private UploadStep1Fragment target;

  /**
   * A missing or wrongly typed view makes the lookup throw, so the layout must contain all three
   * views.
   */
  public UploadStep1Fragment_ViewBinding(UploadStep1Fragment target, View source) {
    this.target = target;

    target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.edt_jottings = Utils.findRequiredViewAsType(source, R.id.edt_jottings, "field 'edt_jottings'", EditText.class);
  }

  /**
   * target is cleared first, so only the first unbind succeeds and any later call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    UploadStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_default = null;
    target.iv_pic = null;
    target.edt_jottings = null;
  }
}
