/*
 * Looks up each view that ChangeSceneActivity uses by its resource id, stores it in the matching
 * activity field, and nulls all those fields again when unbind is called. The one-argument
 * constructor searches the activity's whole window, and the two-argument form searches a given
 * root view. Binding must happen after the activity's layout is set, because every lookup is
 * required and fails if its id is absent or the view has another type.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class ChangeSceneActivity_ViewBinding implements Unbinder {
  private ChangeSceneActivity target;

  public ChangeSceneActivity_ViewBinding(ChangeSceneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSceneActivity_ViewBinding(ChangeSceneActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // cannot be cast to the given class; the quoted text is only used in that message.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", BaseDragZoomImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.fl_left = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'fl_left'", FrameLayout.class);
    target.fl_pc = Utils.findRequiredViewAsType(source, R.id.fl_pc, "field 'fl_pc'", FrameLayout.class);
    target.fl_rightbg = Utils.findRequiredViewAsType(source, R.id.fl_rightbg, "field 'fl_rightbg'", FrameLayout.class);
    target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", ViewPager.class);
    // The field name differs from the id here: mRecyclerView is filled from rv_data.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    target.fab_menu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fab_menu'", FloatingActionMenu.class);
    target.fa_camera = Utils.findRequiredViewAsType(source, R.id.fa_camera, "field 'fa_camera'", FloatingActionButton.class);
    target.fa_visibe = Utils.findRequiredViewAsType(source, R.id.fa_visibe, "field 'fa_visibe'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ChangeSceneActivity target = this.target;
    // A second unbind throws, since the first call already cleared target; the view fields are
    // nulled so the activity stops referencing them after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.iv_add = null;
    target.iv_img = null;
    target.ll_select = null;
    target.fl_left = null;
    target.fl_pc = null;
    target.fl_rightbg = null;
    target.view_back = null;
    target.mRecyclerView = null;
    target.fab_menu = null;
    target.fa_camera = null;
    target.fa_visibe = null;
  }
}
