/*
 * Fills the four view fields of HKAdapter.FrameViewHolder from an item view and later clears them.
 * Each lookup goes by resource id and checks the view's type, and it throws if the id is missing
 * or the view has another type.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class HKAdapter$FrameViewHolder_ViewBinding implements Unbinder {
  private HKAdapter.FrameViewHolder target;

  public HKAdapter$FrameViewHolder_ViewBinding(HKAdapter.FrameViewHolder target, View source) {
    this.target = target;

    target.iv_triangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'iv_triangle'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    // This one is bound as a TextView to match the holder field, unlike the three ImageView
    // lookups above.
    target.iv_frame1 = Utils.findRequiredViewAsType(source, R.id.iv_frame1, "field 'iv_frame1'", TextView.class);
  }

  @Override
  public void unbind() {
    HKAdapter.FrameViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_triangle = null;
    target.iv_back = null;
    target.iv_frame = null;
    target.iv_frame1 = null;
  }
}
