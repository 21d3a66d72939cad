/*
 * Fills the view fields of LifeTimeFragment from a layout and clears them again. The constructor
 * resolves each resource id under the source view through ButterKnife's
 * Utils.findRequiredViewAsType. That call throws an IllegalStateException naming the field if a
 * view is missing or of the wrong class. unbind() releases the stored fragment first and then
 * nulls each field. It throws if the bindings were already cleared, so it must follow the
 * constructor exactly once.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LifeTimeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. Null once unbind() has run.
   */
  private LifeTimeFragment target;

  /**
   * Lookups run in field order, and any failure aborts construction, leaving the earlier fields
   * already assigned.
   */
  public LifeTimeFragment_ViewBinding(LifeTimeFragment target, View source) {
    this.target = target;

    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.recy_data = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recy_data'", RecyclerView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_introduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'll_introduce'", LinearLayout.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // lv_data is an XRecyclerView, separate from recy_data, which is a plain RecyclerView.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", XRecyclerView.class);
    target.ll_addlife = Utils.findRequiredViewAsType(source, R.id.ll_addlife, "field 'll_addlife'", LinearLayout.class);
    target.ll_lifeTime = Utils.findRequiredViewAsType(source, R.id.ll_lifeTime, "field 'll_lifeTime'", LinearLayout.class);
    // The avatar is looked up as the app's RoundImageView, so the layout must use that class or a
    // subclass under this id.
    target.iv_origanizeHead = Utils.findRequiredViewAsType(source, R.id.iv_origanizeHead, "field 'iv_origanizeHead'", RoundImageView.class);
    target.tv_organizeAttention = Utils.findRequiredViewAsType(source, R.id.tv_organizeAttention, "field 'tv_organizeAttention'", TextView.class);
    target.tv_origanizeName = Utils.findRequiredViewAsType(source, R.id.tv_origanizeName, "field 'tv_origanizeName'", TextView.class);
    target.tv_workArtCount = Utils.findRequiredViewAsType(source, R.id.tv_workArtCount, "field 'tv_workArtCount'", TextView.class);
    target.ll_organizeFocuse = Utils.findRequiredViewAsType(source, R.id.ll_organizeFocuse, "field 'll_organizeFocuse'", LinearLayout.class);
    target.iv_origanizeFocuse = Utils.findRequiredViewAsType(source, R.id.iv_origanizeFocuse, "field 'iv_origanizeFocuse'", ImageView.class);
    target.tv_origanizeFocuse = Utils.findRequiredViewAsType(source, R.id.tv_origanizeFocuse, "field 'tv_origanizeFocuse'", TextView.class);
    // ll_organize and ll_origanize are two distinct ids bound to two distinct LinearLayout fields.
    target.ll_organize = Utils.findRequiredViewAsType(source, R.id.ll_organize, "field 'll_organize'", LinearLayout.class);
    target.ll_origanize = Utils.findRequiredViewAsType(source, R.id.ll_origanize, "field 'll_origanize'", LinearLayout.class);
    target.ll_artistComment = Utils.findRequiredViewAsType(source, R.id.ll_artistComment, "field 'll_artistComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LifeTimeFragment target = this.target;
    // A second unbind() fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder stops holding the fragment even while its
    // fields are being cleared.
    this.target = null;

    target.iv_edit = null;
    target.recy_data = null;
    target.ll_all = null;
    target.ll_more = null;
    target.ll_introduce = null;
    target.tv_introduce = null;
    target.ll_empty = null;
    target.lv_data = null;
    target.ll_addlife = null;
    target.ll_lifeTime = null;
    target.iv_origanizeHead = null;
    target.tv_organizeAttention = null;
    target.tv_origanizeName = null;
    target.tv_workArtCount = null;
    target.ll_organizeFocuse = null;
    target.iv_origanizeFocuse = null;
    target.tv_origanizeFocuse = null;
    target.ll_organize = null;
    target.ll_origanize = null;
    target.ll_artistComment = null;
  }
}
