/*
 * Finds the three tag layouts in a view tree, stores them into the activity's fields, and nulls
 * those fields again on unbind.
 */
package com.evnelia.pictures.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

import org.xutils.widget.ContactsLayout;

public class UploadArtworkInfoActivity_ViewBinding implements Unbinder {
  private UploadArtworkInfoActivity target;

  public UploadArtworkInfoActivity_ViewBinding(UploadArtworkInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadArtworkInfoActivity_ViewBinding(UploadArtworkInfoActivity target, View source) {
    this.target = target;

    target.cl_texture = Utils.findRequiredViewAsType(source, R.id.cl_texture, "field 'cl_texture'", ContactsLayout.class);
    target.cl_theme = Utils.findRequiredViewAsType(source, R.id.cl_theme, "field 'cl_theme'", ContactsLayout.class);
    target.cl_size = Utils.findRequiredViewAsType(source, R.id.cl_size, "field 'cl_size'", ContactsLayout.class);
  }

  @Override
  public void unbind() {
    UploadArtworkInfoActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_texture = null;
    target.cl_theme = null;
    target.cl_size = null;
  }
}
