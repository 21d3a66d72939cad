/*
 * Connects LHActivity's fields to the views with matching ids under a root view, and clears them
 * on unbind. The one-argument constructor takes the activity window's decor view as root, so the
 * layout must already be set. All twenty-eight lookups are required: a missing id or a view of the
 * wrong class throws and leaves the later fields unset. unbind nulls the same fields and succeeds
 * once per instance.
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

public class LHActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private LHActivity target;

  public LHActivity_ViewBinding(LHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view containing these ids, not only the decor view. Fields are assigned in
   * the order listed.
   */
  public LHActivity_ViewBinding(LHActivity target, View source) {
    this.target = target;

    // The third argument only names the field in the exception message when a lookup fails.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", ViewPager.class);
    // Layout id rv_data fills the field mRecyclerView. This is the only place where an id and its
    // field name differ.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    // These are the six groups that changeUI toggles. All six must exist in the layout even when
    // only one of them is visible.
    target.ll_type01 = Utils.findRequiredViewAsType(source, R.id.ll_type01, "field 'll_type01'", LinearLayout.class);
    target.ll_type02 = Utils.findRequiredViewAsType(source, R.id.ll_type02, "field 'll_type02'", LinearLayout.class);
    target.ll_type03 = Utils.findRequiredViewAsType(source, R.id.ll_type03, "field 'll_type03'", LinearLayout.class);
    target.ll_type04 = Utils.findRequiredViewAsType(source, R.id.ll_type04, "field 'll_type04'", LinearLayout.class);
    target.ll_type05 = Utils.findRequiredViewAsType(source, R.id.ll_type05, "field 'll_type05'", LinearLayout.class);
    target.ll_type06 = Utils.findRequiredViewAsType(source, R.id.ll_type06, "field 'll_type06'", LinearLayout.class);
    // All eighteen image views receive the same merged bitmap in BitmapImage, so each must be an
    // ImageView or a subclass of it.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    target.iv_img0201 = Utils.findRequiredViewAsType(source, R.id.iv_img0201, "field 'iv_img0201'", ImageView.class);
    target.iv_img0202 = Utils.findRequiredViewAsType(source, R.id.iv_img0202, "field 'iv_img0202'", ImageView.class);
    target.iv_img0203 = Utils.findRequiredViewAsType(source, R.id.iv_img0203, "field 'iv_img0203'", ImageView.class);
    target.iv_img0204 = Utils.findRequiredViewAsType(source, R.id.iv_img0204, "field 'iv_img0204'", ImageView.class);
    target.iv_img0301 = Utils.findRequiredViewAsType(source, R.id.iv_img0301, "field 'iv_img0301'", ImageView.class);
    target.iv_img0302 = Utils.findRequiredViewAsType(source, R.id.iv_img0302, "field 'iv_img0302'", ImageView.class);
    target.iv_img0401 = Utils.findRequiredViewAsType(source, R.id.iv_img0401, "field 'iv_img0401'", ImageView.class);
    target.iv_img0402 = Utils.findRequiredViewAsType(source, R.id.iv_img0402, "field 'iv_img0402'", ImageView.class);
    target.iv_img0403 = Utils.findRequiredViewAsType(source, R.id.iv_img0403, "field 'iv_img0403'", ImageView.class);
    target.iv_img0501 = Utils.findRequiredViewAsType(source, R.id.iv_img0501, "field 'iv_img0501'", ImageView.class);
    target.iv_img0502 = Utils.findRequiredViewAsType(source, R.id.iv_img0502, "field 'iv_img0502'", ImageView.class);
    target.iv_img0503 = Utils.findRequiredViewAsType(source, R.id.iv_img0503, "field 'iv_img0503'", ImageView.class);
    target.iv_img0601 = Utils.findRequiredViewAsType(source, R.id.iv_img0601, "field 'iv_img0601'", ImageView.class);
    target.iv_img0602 = Utils.findRequiredViewAsType(source, R.id.iv_img0602, "field 'iv_img0602'", ImageView.class);
    target.iv_img0603 = Utils.findRequiredViewAsType(source, R.id.iv_img0603, "field 'iv_img0603'", ImageView.class);
    target.iv_img0604 = Utils.findRequiredViewAsType(source, R.id.iv_img0604, "field 'iv_img0604'", ImageView.class);
  }

  @Override
  public void unbind() {
    LHActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields stops this object from holding the activity
    // afterwards, and the check above rejects a repeat call.
    this.target = null;

    // After these lines, any code in LHActivity that touches these fields finds null.
    target.ll_left = null;
    target.tv_head = null;
    target.view_back = null;
    target.mRecyclerView = null;
    target.ll_type01 = null;
    target.ll_type02 = null;
    target.ll_type03 = null;
    target.ll_type04 = null;
    target.ll_type05 = null;
    target.ll_type06 = null;
    target.iv_img = null;
    target.iv_img1 = null;
    target.iv_img0201 = null;
    target.iv_img0202 = null;
    target.iv_img0203 = null;
    target.iv_img0204 = null;
    target.iv_img0301 = null;
    target.iv_img0302 = null;
    target.iv_img0401 = null;
    target.iv_img0402 = null;
    target.iv_img0403 = null;
    target.iv_img0501 = null;
    target.iv_img0502 = null;
    target.iv_img0503 = null;
    target.iv_img0601 = null;
    target.iv_img0602 = null;
    target.iv_img0603 = null;
    target.iv_img0604 = null;
  }
}
