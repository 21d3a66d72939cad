/*
 * Binds HomeActivity's eight view fields (frames, radio buttons and an image view) to views looked
 * up by id, and clears them again. The one-argument constructor uses the activity's window as the
 * search root; the two-argument one searches a given root and checks each view's type as it
 * assigns the field. unbind nulls every field and refuses a second call.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so a
    // layout change surfaces here rather than as a later null.
    target.fl_fragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
    target.rd_home = Utils.findRequiredViewAsType(source, R.id.rd_home, "field 'rd_home'", RadioButton.class);
    target.rd_find = Utils.findRequiredViewAsType(source, R.id.rd_find, "field 'rd_find'", RadioButton.class);
    target.fl_center = Utils.findRequiredViewAsType(source, R.id.fl_center, "field 'fl_center'", FrameLayout.class);
    target.rd_course = Utils.findRequiredViewAsType(source, R.id.rd_course, "field 'rd_course'", RadioButton.class);
    target.rd_mine = Utils.findRequiredViewAsType(source, R.id.rd_mine, "field 'rd_mine'", RadioButton.class);
    target.fl_home = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'fl_home'", FrameLayout.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fragment = null;
    target.rd_home = null;
    target.rd_find = null;
    target.fl_center = null;
    target.rd_course = null;
    target.rd_mine = null;
    target.fl_home = null;
    target.iv_upload = null;
  }
}
