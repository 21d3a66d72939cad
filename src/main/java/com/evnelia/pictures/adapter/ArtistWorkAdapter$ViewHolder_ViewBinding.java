/*
 * Connects the four annotated views of ArtistWorkAdapter.ViewHolder to their fields;
 * ButterKnife.bind locates this class by the holder's binary name plus "_ViewBinding". Each lookup
 * finds the view by id and checks that it is the expected type. The quoted text names the field in
 * any failure message. unbind nulls the fields and the stored target.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ArtistWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtistWorkAdapter.ViewHolder target;

  public ArtistWorkAdapter$ViewHolder_ViewBinding(ArtistWorkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_workthumbnail = Utils.findRequiredViewAsType(source, R.id.iv_workthumbnail, "field 'iv_workthumbnail'", ImageView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_artname = Utils.findRequiredViewAsType(source, R.id.tv_artname, "field 'tv_artname'", TextView.class);
    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistWorkAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_workthumbnail = null;
    target.tv_select = null;
    target.tv_artname = null;
    target.tv_numbers = null;
  }
}
