/*
 * Binds the four child views of a LikeAdapter row holder by resource id and clears them again on
 * unbind. The constructor fills the holder's fields and throws, naming the field, if an id is
 * missing or has another view type. unbind may run once; a second call throws.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class LikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeAdapter.ViewHolder target;

  public LikeAdapter$ViewHolder_ViewBinding(LikeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_workCount = Utils.findRequiredViewAsType(source, R.id.tv_workCount, "field 'tv_workCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_attention = null;
    target.tv_workCount = null;
  }
}
