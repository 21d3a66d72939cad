/*
 * Connects the ArtistHeadFragment layout's views to the fragment's header fields and clears them
 * again. The constructor must run on an inflated view that contains all thirteen ids before
 * initView adds click listeners. unbind nulls those same fields once and refuses a repeat call.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ArtistHeadFragment_ViewBinding implements Unbinder {
  private ArtistHeadFragment target;

  /**
   * Each view is found within source and cast to the field's type. A missing id or wrong type
   * throws, naming the field through the quoted description.
   */
  public ArtistHeadFragment_ViewBinding(ArtistHeadFragment target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
    target.iv_focuse = Utils.findRequiredViewAsType(source, R.id.iv_focuse, "field 'iv_focuse'", ImageView.class);
    target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    target.iv_modify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'iv_modify'", ImageView.class);
    target.ll_click = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'll_click'", LinearLayout.class);
    // The order of lookups does not affect the result, because each one assigns an independent
    // field.
    target.tv_focuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tv_focuse'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistHeadFragment target = this.target;
    // A repeat call fails here, because the first unbind already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every header view, so the fragment holds no references into a destroyed layout.
    target.ll_left = null;
    target.iv_back = null;
    target.tv_name = null;
    target.tv_city = null;
    target.iv_head = null;
    target.tv_status = null;
    target.iv_vip = null;
    target.iv_up = null;
    target.iv_focuse = null;
    target.tv_modify = null;
    target.iv_modify = null;
    target.ll_click = null;
    target.tv_focuse = null;
  }
}
