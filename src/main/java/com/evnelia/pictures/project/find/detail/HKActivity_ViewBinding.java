/*
 * Connects HKActivity's view fields to the views with matching ids under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Every lookup is required, so a missing id or a view of another class throws during
 * construction, and the fields after it stay unset.
 */
package com.evnelia.pictures.project.find.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;

public class HKActivity_ViewBinding implements Unbinder {
  private HKActivity target;

  public HKActivity_ViewBinding(HKActivity target) {
    // The activity's layout must already be set on its window, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public HKActivity_ViewBinding(HKActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", BaseDragZoomImageView.class);
  }

  @Override
  public void unbind() {
    HKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeated unbind fail at the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.view_back = null;
    target.iv_back = null;
    target.mRecyclerView = null;
    target.iv_img = null;
  }
}
