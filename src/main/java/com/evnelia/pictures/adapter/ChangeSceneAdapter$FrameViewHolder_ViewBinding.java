/*
 * Binds the three image views of a ChangeSceneAdapter.FrameViewHolder from a row view, then nulls
 * them on unbind, which works only once per binding.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ChangeSceneAdapter$FrameViewHolder_ViewBinding implements Unbinder {
  private ChangeSceneAdapter.FrameViewHolder target;

  public ChangeSceneAdapter$FrameViewHolder_ViewBinding(ChangeSceneAdapter.FrameViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails unless the id exists under source and is an ImageView, so the row layout
    // must contain all three ids.
    target.iv_triangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'iv_triangle'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeSceneAdapter.FrameViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_triangle = null;
    target.iv_back = null;
    target.iv_frame = null;
  }
}
