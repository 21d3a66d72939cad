/*
 * Fills the three ImageView fields of LHAdapter.FrameViewHolder by id from an item view, and
 * throws if any view is missing or is not an ImageView. unbind sets them back to null.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class LHAdapter$FrameViewHolder_ViewBinding implements Unbinder {
  private LHAdapter.FrameViewHolder target;

  public LHAdapter$FrameViewHolder_ViewBinding(LHAdapter.FrameViewHolder target, View source) {
    this.target = target;

    target.iv_triangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'iv_triangle'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
  }

  @Override
  public void unbind() {
    LHAdapter.FrameViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_triangle = null;
    target.iv_back = null;
    target.iv_frame = null;
  }
}
