/*
 * Connects the image, name, collect icon and count views of
 * AttentionPictureAdapter.RecyclerViewHolder to its fields when ButterKnife.bind runs for that
 * holder. Each field is looked up by id and checked against its view class. unbind then nulls the
 * four fields and the target reference, and throws if it is called a second time.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class AttentionPictureAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AttentionPictureAdapter.RecyclerViewHolder target;

  public AttentionPictureAdapter$RecyclerViewHolder_ViewBinding(
      AttentionPictureAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent from the row
    // layout.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionPictureAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_artName = null;
    target.iv_collect = null;
    target.tv_number = null;
  }
}
