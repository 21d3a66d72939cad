/*
 * Binds each @BindView field of OriganizeHomeActivity to its view and clears them again on unbind,
 * following ButterKnife's Unbinder contract. Binding must happen after the layout is set, because
 * every lookup is required and fails when a view id is absent.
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
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.google.android.material.tabs.TabLayout;

public class OriganizeHomeActivity_ViewBinding implements Unbinder {
  private OriganizeHomeActivity target;

  public OriganizeHomeActivity_ViewBinding(OriganizeHomeActivity target) {
    // The activity form searches from the window's decor view, so ids anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OriganizeHomeActivity_ViewBinding(OriganizeHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, quoting the field description, when
    // the id is missing or the view has the wrong type, so a layout change that drops or retypes
    // one of these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.sc_view = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'sc_view'", ObservableScrollView.class);
    target.ll_fouce = Utils.findRequiredViewAsType(source, R.id.ll_fouce, "field 'll_fouce'", LinearLayout.class);
    target.iv_focuse = Utils.findRequiredViewAsType(source, R.id.iv_focuse, "field 'iv_focuse'", ImageView.class);
    target.tv_focusea = Utils.findRequiredViewAsType(source, R.id.tv_focusea, "field 'tv_focusea'", TextView.class);
    target.tv_focuseNumber = Utils.findRequiredViewAsType(source, R.id.tv_focuseNumber, "field 'tv_focuseNumber'", TextView.class);
    target.head_organize = Utils.findRequiredViewAsType(source, R.id.head_organize, "field 'head_organize'", ImageView.class);
    target.tv_origanizeName = Utils.findRequiredViewAsType(source, R.id.tv_origanizeName, "field 'tv_origanizeName'", TextView.class);
    target.tv_origanizeCity = Utils.findRequiredViewAsType(source, R.id.tv_origanizeCity, "field 'tv_origanizeCity'", TextView.class);
    target.tv_Numbers = Utils.findRequiredViewAsType(source, R.id.tv_Numbers, "field 'tv_Numbers'", TextView.class);
    target.tv_workInfor = Utils.findRequiredViewAsType(source, R.id.tv_workInfor, "field 'tv_workInfor'", TextView.class);
    target.tab_origanize = Utils.findRequiredViewAsType(source, R.id.tab_origanize, "field 'tab_origanize'", TabLayout.class);
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OriganizeHomeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again, and
    // the binding stops referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any later use of them throws
    // a NullPointerException.
    target.toolbar = null;
    target.ll_left = null;
    target.tv_head = null;
    target.ll_top = null;
    target.iv_back = null;
    target.sc_view = null;
    target.ll_fouce = null;
    target.iv_focuse = null;
    target.tv_focusea = null;
    target.tv_focuseNumber = null;
    target.head_organize = null;
    target.tv_origanizeName = null;
    target.tv_origanizeCity = null;
    target.tv_Numbers = null;
    target.tv_workInfor = null;
    target.tab_origanize = null;
    target.frame_content = null;
  }
}
