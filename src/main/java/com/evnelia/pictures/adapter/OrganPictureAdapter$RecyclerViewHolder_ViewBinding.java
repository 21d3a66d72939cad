/*
 * Fills the four view fields of an OrganPictureAdapter.RecyclerViewHolder from one artpicture_item
 * row, and clears them on unbind. ButterKnife.bind in the holder's constructor reaches the
 * constructor here. unbind works once, and a second call throws because target is already null.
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

public class OrganPictureAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private OrganPictureAdapter.RecyclerViewHolder target;

  @UiThread
  public OrganPictureAdapter$RecyclerViewHolder_ViewBinding(
      OrganPictureAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type throws while the holder
    // is being built.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganPictureAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_artName = null;
    target.iv_collect = null;
    target.tv_number = null;
  }
}
