/*
 * Connects each @BindView field of IntegralTotalActivity to its view and clears those fields again
 * in unbind. The one-argument constructor searches the activity window's decor view, and the other
 * searches a given root. Utils.findRequiredViewAsType fails when an id is missing or has another
 * type, naming the field. The activity must be bound before initData runs, because initData
 * dereferences these fields directly.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralTotalActivity_ViewBinding implements Unbinder {
  private IntegralTotalActivity target;

  @UiThread
  public IntegralTotalActivity_ViewBinding(IntegralTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralTotalActivity_ViewBinding(IntegralTotalActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralTotalActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_left = null;
    target.fl_right = null;
    target.tv_integral = null;
    target.main_refresh = null;
    target.lv_data = null;
    target.ll_empty = null;
  }
}
