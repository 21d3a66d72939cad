/*
 * Fills twenty view fields of Youth100DetailActivity in the same way. Each id is looked up in a
 * source view, cast to the field's type and assigned, and unbind nulls them all again. Besides the
 * header views shared with the V2 screen, it binds an image frame, a download row, five text views
 * for the work and its introduction, a NestedScrollView, and a row holding an ImageView, a SeekBar
 * and two time text views.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class Youth100DetailActivity_ViewBinding implements Unbinder {
  private Youth100DetailActivity target;

  public Youth100DetailActivity_ViewBinding(Youth100DetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted field
   * name appears in that error.
   */
  public Youth100DetailActivity_ViewBinding(Youth100DetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.ll_big = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'll_big'", FrameLayout.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    // The field iv_viewpager is bound to R.id.iv_big, like in the V2 binding.
    target.iv_viewpager = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'iv_viewpager'", ImageView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.tv_artister = Utils.findRequiredViewAsType(source, R.id.tv_artister, "field 'tv_artister'", TextView.class);
    target.tv_artContent = Utils.findRequiredViewAsType(source, R.id.tv_artContent, "field 'tv_artContent'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_introducer = Utils.findRequiredViewAsType(source, R.id.tv_introducer, "field 'tv_introducer'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.main_ib = Utils.findRequiredViewAsType(source, R.id.main_ib, "field 'main_ib'", ImageView.class);
    // The only SeekBar here, placed next to the main_ib image and the tv_current and tv_all texts.
    target.main_sb = Utils.findRequiredViewAsType(source, R.id.main_sb, "field 'main_sb'", SeekBar.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  /**
   * Can run once, because target is cleared before the fields are nulled and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    Youth100DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.iv_add = null;
    target.ll_big = null;
    target.iv_frame = null;
    target.iv_viewpager = null;
    target.ll_download = null;
    target.tv_artName = null;
    target.tv_artister = null;
    target.tv_artContent = null;
    target.tv_introduce = null;
    target.tv_introducer = null;
    target.scroll_view = null;
    target.ll_audio = null;
    target.main_ib = null;
    target.main_sb = null;
    target.tv_current = null;
    target.tv_all = null;
  }
}
