/*
 * Binds ArtworksDetailActivity's 21 view fields to views under the given root, looking each up by
 * id with findRequiredViewAsType, which throws, naming the field, if the view is absent or of
 * another type. unbind reverses this by detaching the target and nulling the same 21 fields.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.AutoHeightViewPager;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.google.android.material.tabs.TabLayout;

public class ArtworksDetailActivity_ViewBinding implements Unbinder {
  private ArtworksDetailActivity target;

  public ArtworksDetailActivity_ViewBinding(ArtworksDetailActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ArtworksDetailActivity_ViewBinding(ArtworksDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    // Bound as a FrameLayout, so the view with id ll_big in the layout has to be one.
    target.ll_big = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'll_big'", FrameLayout.class);
    target.ll_art = Utils.findRequiredViewAsType(source, R.id.ll_art, "field 'll_art'", LinearLayout.class);
    // The field iv_viewpager reads the view with id iv_big, which has to be an
    // AutoHeightViewPager.
    target.iv_viewpager = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'iv_viewpager'", AutoHeightViewPager.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_art = Utils.findRequiredViewAsType(source, R.id.iv_art, "field 'iv_art'", ImageView.class);
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_detailCount = Utils.findRequiredViewAsType(source, R.id.tv_detailCount, "field 'tv_detailCount'", TextView.class);
    // tab_txt has to be a TabLayout and scroll_view an ObservableScrollView; another type in the
    // layout makes binding throw.
    target.tab_txt = Utils.findRequiredViewAsType(source, R.id.tab_txt, "field 'tab_txt'", TabLayout.class);
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.tv_sense = Utils.findRequiredViewAsType(source, R.id.tv_sense, "field 'tv_sense'", TextView.class);
    target.tv_sense2 = Utils.findRequiredViewAsType(source, R.id.tv_sense2, "field 'tv_sense2'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtworksDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    // Nulls each field bound in the constructor, in the same order; a field added there needs a
    // matching line here.
    target.toolbar = null;
    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.iv_add = null;
    target.ll_big = null;
    target.ll_art = null;
    target.iv_viewpager = null;
    target.iv_frame = null;
    target.ll_top = null;
    target.iv_art = null;
    target.iv_detail = null;
    target.tv_work = null;
    target.tv_video = null;
    target.tv_detailCount = null;
    target.tab_txt = null;
    target.frame_content = null;
    target.scroll_view = null;
    target.ll_input = null;
    target.tv_sense = null;
    target.tv_sense2 = null;
  }
}
