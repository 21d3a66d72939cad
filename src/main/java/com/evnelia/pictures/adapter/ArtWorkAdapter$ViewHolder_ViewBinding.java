/*
 * Binds the four views of an album row to the album holder's fields by id, checking each view's
 * type; unbind clears them, and unbinding a second time throws because the target is already null.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ArtWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtWorkAdapter.ViewHolder target;

  public ArtWorkAdapter$ViewHolder_ViewBinding(ArtWorkAdapter.ViewHolder target, View source) {
    this.target = target;

    // The constructor throws, naming the field in the message, if an id is missing from the row
    // layout or a view has another type.
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_artname = Utils.findRequiredViewAsType(source, R.id.tv_artname, "field 'tv_artname'", TextView.class);
    target.iv_workthumbnail = Utils.findRequiredViewAsType(source, R.id.iv_workthumbnail, "field 'iv_workthumbnail'", ImageView.class);
    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtWorkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select = null;
    target.tv_artname = null;
    target.iv_workthumbnail = null;
    target.tv_numbers = null;
  }
}
