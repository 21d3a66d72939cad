/*
 * Fills the seven view fields of an OriginalWorkAdapter.MyViewHolder from one picture_item row,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor reaches the constructor
 * here. The adapter then reads these fields in onBindViewHolder and in its click callbacks.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class OriginalWorkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OriginalWorkAdapter.MyViewHolder target;

  @UiThread
  public OriginalWorkAdapter$MyViewHolder_ViewBinding(OriginalWorkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if picture_item lacks the id or the view has another type, so a holder
    // cannot be built with a view missing.
    target.tv_Picturename = Utils.findRequiredViewAsType(source, R.id.tv_Picturename, "field 'tv_Picturename'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_zn = Utils.findRequiredViewAsType(source, R.id.iv_zn, "field 'iv_zn'", ImageView.class);
    target.tv_arterDate = Utils.findRequiredViewAsType(source, R.id.tv_arterDate, "field 'tv_arterDate'", TextView.class);
    target.ll_fouce = Utils.findRequiredViewAsType(source, R.id.ll_fouce, "field 'll_fouce'", LinearLayout.class);
    target.iv_fouces = Utils.findRequiredViewAsType(source, R.id.iv_fouces, "field 'iv_fouces'", ImageView.class);
    target.tv_fouceNumber = Utils.findRequiredViewAsType(source, R.id.tv_fouceNumber, "field 'tv_fouceNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalWorkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the null check instead of nulling the
    // fields twice.
    this.target = null;

    target.tv_Picturename = null;
    target.iv_picture = null;
    target.iv_zn = null;
    target.tv_arterDate = null;
    target.ll_fouce = null;
    target.iv_fouces = null;
    target.tv_fouceNumber = null;
  }
}
