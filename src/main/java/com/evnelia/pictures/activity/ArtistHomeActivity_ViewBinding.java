/*
 * Binds ArtistHomeActivity's view_pager field to the view with that id, failing with an exception
 * if it is missing or not a MyViewPager.
 */
package com.evnelia.pictures.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyViewPager;

public class ArtistHomeActivity_ViewBinding implements Unbinder {
  private ArtistHomeActivity target;

  public ArtistHomeActivity_ViewBinding(ArtistHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtistHomeActivity_ViewBinding(ArtistHomeActivity target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    ArtistHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above; then view_pager is
    // released.
    this.target = null;

    target.view_pager = null;
  }
}
