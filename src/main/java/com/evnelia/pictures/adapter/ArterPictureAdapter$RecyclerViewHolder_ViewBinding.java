/*
 * Looks up the image, name, collect icon and count views of an artwork row by id and stores them,
 * typed, in the holder; unbind drops those references once and throws if it is called again.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ArterPictureAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private ArterPictureAdapter.RecyclerViewHolder target;

  public ArterPictureAdapter$RecyclerViewHolder_ViewBinding(
      ArterPictureAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // The constructor throws, naming the field, if an id is missing or a view has another type.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    ArterPictureAdapter.RecyclerViewHolder target = this.target;
    // This null check means unbind works only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_artName = null;
    target.iv_collect = null;
    target.tv_number = null;
  }
}
