/*
 * Fills the six view fields of an AIResultItemAdapter.MyViewHolder from its row view and empties
 * them on unbind. The fields are written directly, which works because they are package-private in
 * this same package. Every lookup is required, so the holder's construction throws if the row
 * layout lacks one of the ids or holds a view of a different class there.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;

public class AIResultItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AIResultItemAdapter.MyViewHolder target;

  public AIResultItemAdapter$MyViewHolder_ViewBinding(AIResultItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_Picturename = Utils.findRequiredViewAsType(source, R.id.tv_Picturename, "field 'tv_Picturename'", TextView.class);
    // The view in the layout must be a CustomRoundAngleImageView, or this typed lookup fails.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", CustomRoundAngleImageView.class);
    target.iv_zn = Utils.findRequiredViewAsType(source, R.id.iv_zn, "field 'iv_zn'", ImageView.class);
    target.tv_arterDate = Utils.findRequiredViewAsType(source, R.id.tv_arterDate, "field 'tv_arterDate'", TextView.class);
    target.iv_fouces = Utils.findRequiredViewAsType(source, R.id.iv_fouces, "field 'iv_fouces'", ImageView.class);
    target.tv_fouceNumber = Utils.findRequiredViewAsType(source, R.id.tv_fouceNumber, "field 'tv_fouceNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AIResultItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Picturename = null;
    target.iv_picture = null;
    target.iv_zn = null;
    target.tv_arterDate = null;
    target.iv_fouces = null;
    target.tv_fouceNumber = null;
  }
}
