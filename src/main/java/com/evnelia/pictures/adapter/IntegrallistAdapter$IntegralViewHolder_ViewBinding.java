/*
 * Fills the four TextView fields of IntegrallistAdapter.IntegralViewHolder by id from an item
 * view, and throws if any view is missing or is not a TextView. unbind sets them back to null.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class IntegrallistAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  private IntegrallistAdapter.IntegralViewHolder target;

  public IntegrallistAdapter$IntegralViewHolder_ViewBinding(
      IntegrallistAdapter.IntegralViewHolder target, View source) {
    this.target = target;

    // Each lookup is independent, so the order here does not need to follow the holder's field
    // order.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_integralName = Utils.findRequiredViewAsType(source, R.id.tv_integralName, "field 'tv_integralName'", TextView.class);
    target.tv_integralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integralNumber, "field 'tv_integralNumber'", TextView.class);
    target.tv_jf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tv_jf'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegrallistAdapter.IntegralViewHolder target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_integralName = null;
    target.tv_integralNumber = null;
    target.tv_jf = null;
  }
}
