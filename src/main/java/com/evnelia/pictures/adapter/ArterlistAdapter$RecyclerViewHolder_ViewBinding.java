/*
 * Connects the views of an ArterlistAdapter.RecyclerViewHolder to its fields. ButterKnife.bind
 * finds this class by the holder's binary name plus "_ViewBinding", and the constructor looks up
 * each view by id and checks its type. unbind clears those fields and the stored target, and may
 * run only once.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ArterlistAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private ArterlistAdapter.RecyclerViewHolder target;

  public ArterlistAdapter$RecyclerViewHolder_ViewBinding(ArterlistAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.iv_headIcon = Utils.findRequiredViewAsType(source, R.id.iv_headIcon, "field 'iv_headIcon'", ImageView.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.tv_arterType = Utils.findRequiredViewAsType(source, R.id.tv_arterType, "field 'tv_arterType'", TextView.class);
  }

  @Override
  public void unbind() {
    ArterlistAdapter.RecyclerViewHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_headIcon = null;
    target.tv_artName = null;
    target.tv_arterType = null;
  }
}
