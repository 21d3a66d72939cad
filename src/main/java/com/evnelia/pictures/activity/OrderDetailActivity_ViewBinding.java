/*
 * Binds thirteen views of an OrderDetailActivity layout to the activity's fields and clears them
 * again. A constructor looks up each view by resource id under a root view and casts it to the
 * field's type. unbind sets every field and the kept target back to null, and can run only once
 * per binding.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in. It becomes null once unbind has run, and that is how a
   * second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Searches from the window's decor view. The activity's content view must therefore already be
   * set, or the required lookups below fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type, makes the call throw. The
   * quoted field text is what that error reports.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.iv_payStatus = Utils.findRequiredViewAsType(source, R.id.iv_payStatus, "field 'iv_payStatus'", ImageView.class);
    target.tv_payStatus = Utils.findRequiredViewAsType(source, R.id.tv_payStatus, "field 'tv_payStatus'", TextView.class);
    target.iv_courseFace = Utils.findRequiredViewAsType(source, R.id.iv_courseFace, "field 'iv_courseFace'", ImageView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.tv_courseTime = Utils.findRequiredViewAsType(source, R.id.tv_courseTime, "field 'tv_courseTime'", TextView.class);
    target.tv_coursePrice = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice, "field 'tv_coursePrice'", TextView.class);
    target.tv_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_OriginalPrice, "field 'tv_OriginalPrice'", TextView.class);
    target.tv_integralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integralNumber, "field 'tv_integralNumber'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_ActualPay = Utils.findRequiredViewAsType(source, R.id.tv_ActualPay, "field 'tv_ActualPay'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared at once. A repeated call then
    // finds null and throws, while the local still lets the fields below be cleared.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.iv_payStatus = null;
    target.tv_payStatus = null;
    target.iv_courseFace = null;
    target.tv_courseName = null;
    target.tv_courseTime = null;
    target.tv_coursePrice = null;
    target.tv_OriginalPrice = null;
    target.tv_integralNumber = null;
    target.tv_integral = null;
    target.tv_ActualPay = null;
    target.tv_orderNo = null;
  }
}
