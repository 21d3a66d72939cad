/*
 * Looks up twelve views by resource id inside the fragment's root view and stores each in the
 * matching field of a MineFragment, then clears those same fields on unbind. The constructor does
 * every lookup at once through ButterKnife's Utils.findRequiredViewAsType, so all ids must exist
 * in the inflated layout with compatible types; the quoted field name is used only in the error
 * text if a lookup fails. Note that iv_set is fetched as a RelativeLayout, not an ImageView.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.iv_headicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'iv_headicon'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_idenity = Utils.findRequiredViewAsType(source, R.id.tv_idenity, "field 'tv_idenity'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", RelativeLayout.class);
    target.tv_commentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tv_commentCount'", TextView.class);
    target.attentionCount = Utils.findRequiredViewAsType(source, R.id.attentionCount, "field 'attentionCount'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.my_grid = Utils.findRequiredViewAsType(source, R.id.my_grid, "field 'my_grid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the view fields are nulled, so a second
    // unbind call finds null and throws instead of running twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_headicon = null;
    target.iv_back = null;
    target.tv_name = null;
    target.tv_attention = null;
    target.tv_idenity = null;
    target.iv_vip = null;
    target.iv_set = null;
    target.tv_commentCount = null;
    target.attentionCount = null;
    target.tv_collect = null;
    target.tv_integral = null;
    target.my_grid = null;
  }
}
