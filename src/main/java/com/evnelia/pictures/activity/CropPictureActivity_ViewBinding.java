/*
 * Binds the crop view and the cancel and commit buttons of the crop screen into the activity's
 * fields. Each view must be present and of the stated type, and unbind nulls all three of them
 * once.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.crop.CropImageView;

public class CropPictureActivity_ViewBinding implements Unbinder {
  private CropPictureActivity target;

  @UiThread
  public CropPictureActivity_ViewBinding(CropPictureActivity target) {
    // The lookup root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropPictureActivity_ViewBinding(CropPictureActivity target, View source) {
    this.target = target;

    target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", CropImageView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.iv_crop = null;
    target.btn_cancel = null;
    target.btn_commit = null;
  }
}
