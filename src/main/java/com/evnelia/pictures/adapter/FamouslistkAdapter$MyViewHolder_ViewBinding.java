/*
 * Binds the six views of a FamouslistkAdapter.MyViewHolder to their ids in an item view and clears
 * them again on unbind. The constructor performs the lookups, and unbind releases them.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;

public class FamouslistkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FamouslistkAdapter.MyViewHolder target;

  @UiThread
  public FamouslistkAdapter$MyViewHolder_ViewBinding(FamouslistkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type. The quoted field
    // name goes into the error message.
    target.tv_Picturename = Utils.findRequiredViewAsType(source, R.id.tv_Picturename, "field 'tv_Picturename'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", CustomRoundAngleImageView.class);
    target.iv_zn = Utils.findRequiredViewAsType(source, R.id.iv_zn, "field 'iv_zn'", ImageView.class);
    target.tv_arterDate = Utils.findRequiredViewAsType(source, R.id.tv_arterDate, "field 'tv_arterDate'", TextView.class);
    target.iv_fouces = Utils.findRequiredViewAsType(source, R.id.iv_fouces, "field 'iv_fouces'", ImageView.class);
    target.tv_fouceNumber = Utils.findRequiredViewAsType(source, R.id.tv_fouceNumber, "field 'tv_fouceNumber'", TextView.class);
  }

  /**
   * Can run once per binding, since it nulls its target reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamouslistkAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the item views.
    target.tv_Picturename = null;
    target.iv_picture = null;
    target.iv_zn = null;
    target.tv_arterDate = null;
    target.iv_fouces = null;
    target.tv_fouceNumber = null;
  }
}
