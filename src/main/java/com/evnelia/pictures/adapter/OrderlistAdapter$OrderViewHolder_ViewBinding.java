/*
 * Fills the view fields of an OrderlistAdapter.OrderViewHolder from one inflated order row, and
 * can clear them again. The holder's constructor calls ButterKnife.bind, which reaches the
 * constructor here. The adapter's onBindViewHolder then reads the fields set here, and unbind may
 * be called at most once after that.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class OrderlistAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being served. The constructor sets it and the first unbind nulls it, which is how a
   * second unbind is detected.
   */
  private OrderlistAdapter.OrderViewHolder target;

  @UiThread
  public OrderlistAdapter$OrderViewHolder_ViewBinding(OrderlistAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the stated
    // type. The order_item layout must therefore contain all eight ids, tv_client included.
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tv_orderStatus'", TextView.class);
    target.iv_courseFace = Utils.findRequiredViewAsType(source, R.id.iv_courseFace, "field 'iv_courseFace'", ImageView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.tv_courseTime = Utils.findRequiredViewAsType(source, R.id.tv_courseTime, "field 'tv_courseTime'", TextView.class);
    target.tv_coursePrice = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice, "field 'tv_coursePrice'", TextView.class);
    target.tv_client = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tv_client'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderlistAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_orderNo = null;
    target.tv_orderStatus = null;
    target.iv_courseFace = null;
    target.tv_courseName = null;
    target.tv_courseTime = null;
    target.tv_coursePrice = null;
    target.tv_client = null;
    target.tv_refund = null;
  }
}
