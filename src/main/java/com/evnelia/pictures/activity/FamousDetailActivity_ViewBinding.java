/*
 * Fills FamousDetailActivity's view fields from a root view and later clears them. The
 * two-argument constructor looks up each id under source and casts it to the field's type. unbind
 * sets each field to null and forgets the activity. It can run only once, and a second call throws
 * IllegalStateException. Construct it once the layout is in place, because the lookups run
 * immediately, then unbind once when the views are no longer needed.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the 23 views of FamousDetailActivity. Every id is required, so activity_famous_detail must
 * contain all of them with matching types, or construction throws.
 */
public class FamousDetailActivity_ViewBinding implements Unbinder {
  private FamousDetailActivity target;

  public FamousDetailActivity_ViewBinding(FamousDetailActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FamousDetailActivity_ViewBinding(FamousDetailActivity target, View source) {
    // The only state this object keeps; unbind sets it to null, and that marks the binding as
    // spent.
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type. For example, a TextView at ll_left fails here.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field iv_viewpager is bound to R.id.iv_big, here a plain ImageView.
    target.iv_viewpager = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'iv_viewpager'", ImageView.class);
    // mLRecyclerView is bound to R.id.pull_list, an id whose name differs from the field's, so
    // renaming one does not change the other.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    // ll_big is looked up as a FrameLayout even though its name matches the LinearLayout fields;
    // the layout must use a FrameLayout or a subclass.
    target.ll_big = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'll_big'", FrameLayout.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    target.main_ib = Utils.findRequiredViewAsType(source, R.id.main_ib, "field 'main_ib'", ImageView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.main_sb = Utils.findRequiredViewAsType(source, R.id.main_sb, "field 'main_sb'", SeekBar.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.tv_sense = Utils.findRequiredViewAsType(source, R.id.tv_sense, "field 'tv_sense'", TextView.class);
    target.tv_sense2 = Utils.findRequiredViewAsType(source, R.id.tv_sense2, "field 'tv_sense2'", TextView.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.tv_artister = Utils.findRequiredViewAsType(source, R.id.tv_artister, "field 'tv_artister'", TextView.class);
    target.tv_artContent = Utils.findRequiredViewAsType(source, R.id.tv_artContent, "field 'tv_artContent'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_introducer = Utils.findRequiredViewAsType(source, R.id.tv_introducer, "field 'tv_introducer'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FamousDetailActivity target = this.target;
    // Guards against a second call, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if nulling the fields went wrong the binding is still
    // marked as spent.
    this.target = null;

    // This list must mirror the lookups in the constructor.
    target.ll_left = null;
    // After these assignments any code in the activity that still touches a view field gets null,
    // so view access must stop before unbind.
    target.fl_right = null;
    target.iv_add = null;
    target.tv_head = null;
    target.toolbar = null;
    target.iv_viewpager = null;
    target.mLRecyclerView = null;
    target.ll_big = null;
    target.iv_frame = null;
    target.main_ib = null;
    target.tv_current = null;
    target.main_sb = null;
    target.tv_all = null;
    target.ll_audio = null;
    target.tv_sense = null;
    target.tv_sense2 = null;
    target.tv_artName = null;
    target.tv_artister = null;
    target.tv_artContent = null;
    target.tv_introduce = null;
    target.tv_introducer = null;
    target.ll_download = null;
    target.scroll_view = null;
  }
}
