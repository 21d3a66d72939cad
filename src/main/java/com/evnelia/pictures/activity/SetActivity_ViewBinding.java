/*
 * Butter Knife view binding for SetActivity. Its constructor finds each of the activity's eighteen
 * annotated views by id under a root and writes them into the package-private fields. unbind nulls
 * them again. The views created in showBottomDialog are not bound here, because they belong to the
 * dialog rather than the activity layout.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Defaults the root to the window's decor view, so setContentView must already have run, or the
   * lookups find nothing and throw.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so unbind can clear the same instance later. The source can be any view that
   * contains all eighteen ids.
   */
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup throws immediately if its id is missing from the layout or the view has another
    // type, naming the field. So a layout change that drops a view fails here instead of later in
    // initData.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.ll_nickName = Utils.findRequiredViewAsType(source, R.id.ll_nickName, "field 'll_nickName'", LinearLayout.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_modifypsd = Utils.findRequiredViewAsType(source, R.id.ll_modifypsd, "field 'll_modifypsd'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_aboutUs = Utils.findRequiredViewAsType(source, R.id.ll_aboutUs, "field 'll_aboutUs'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.ll_Cache = Utils.findRequiredViewAsType(source, R.id.ll_Cache, "field 'll_Cache'", LinearLayout.class);
    target.tv_CacheSize = Utils.findRequiredViewAsType(source, R.id.tv_CacheSize, "field 'tv_CacheSize'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.ll_modifyMobile = Utils.findRequiredViewAsType(source, R.id.ll_modifyMobile, "field 'll_modifyMobile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // The binding is single-use: after the first unbind the target is null, and a repeated call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view references. Any click or network callback that touches
    // these fields after unbind would then meet null.
    target.iv_head = null;
    target.tv_nickName = null;
    target.tv_mobile = null;
    target.ll_left = null;
    target.tv_head = null;
    target.ll_head = null;
    target.ll_nickName = null;
    target.tv_exit = null;
    target.ll_back = null;
    target.ll_modifypsd = null;
    target.ll_help = null;
    target.ll_aboutUs = null;
    target.ll_about = null;
    target.ll_Cache = null;
    target.tv_CacheSize = null;
    target.tv_version = null;
    target.ll_check = null;
    target.ll_modifyMobile = null;
  }
}
