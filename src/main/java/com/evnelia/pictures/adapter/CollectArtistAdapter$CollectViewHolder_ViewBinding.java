/*
 * Binds the avatar and four text views of a CollectArtistAdapter.CollectViewHolder from a row
 * view; unbind drops the holder and nulls those fields so it no longer references the views, and
 * may run only once.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class CollectArtistAdapter$CollectViewHolder_ViewBinding implements Unbinder {
  private CollectArtistAdapter.CollectViewHolder target;

  public CollectArtistAdapter$CollectViewHolder_ViewBinding(
      CollectArtistAdapter.CollectViewHolder target, View source) {
    this.target = target;

    // Fails unless iv_head exists under source and is a RoundImageView; each later lookup makes
    // the same check with TextView.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_artistName = Utils.findRequiredViewAsType(source, R.id.tv_artistName, "field 'tv_artistName'", TextView.class);
    target.tv_artistIdentity = Utils.findRequiredViewAsType(source, R.id.tv_artistIdentity, "field 'tv_artistIdentity'", TextView.class);
    target.tv_attentionNumber = Utils.findRequiredViewAsType(source, R.id.tv_attentionNumber, "field 'tv_attentionNumber'", TextView.class);
    target.tv_workCount = Utils.findRequiredViewAsType(source, R.id.tv_workCount, "field 'tv_workCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectArtistAdapter.CollectViewHolder target = this.target;
    // Calling unbind a second time throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_artistName = null;
    target.tv_artistIdentity = null;
    target.tv_attentionNumber = null;
    target.tv_workCount = null;
  }
}
