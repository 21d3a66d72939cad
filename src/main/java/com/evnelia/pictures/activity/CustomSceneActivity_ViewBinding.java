/*
 * Binds the activity's annotated view fields to views found by id under a root view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as root, so it
 * must be created after the content view is set, and unbind may be called once.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class CustomSceneActivity_ViewBinding implements Unbinder {
  private CustomSceneActivity target;

  public CustomSceneActivity_ViewBinding(CustomSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomSceneActivity_ViewBinding(CustomSceneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has another type, so the layout must hold all eleven ids.
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_pc = Utils.findRequiredViewAsType(source, R.id.fl_pc, "field 'fl_pc'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.fab_menu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fab_menu'", FloatingActionMenu.class);
    target.fa_camera = Utils.findRequiredViewAsType(source, R.id.fa_camera, "field 'fa_camera'", FloatingActionButton.class);
    target.fa_visibe = Utils.findRequiredViewAsType(source, R.id.fa_visibe, "field 'fa_visibe'", FloatingActionButton.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", BaseDragZoomImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomSceneActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are nulled; the activity's adapter, dialogs and bitmaps stay as
    // they are.
    target.fl_right = null;
    target.ll_left = null;
    target.tv_head = null;
    target.fl_pc = null;
    target.iv_back = null;
    target.fab_menu = null;
    target.fa_camera = null;
    target.fa_visibe = null;
    target.iv_add = null;
    target.iv_img = null;
    target.mRecyclerView = null;
  }
}
