/*
 * Binds LifeAddActivity's annotated view fields to views looked up by id, and clears them again.
 * Each findRequiredViewAsType call throws if the id is absent or the view has another class, so
 * the layout must hold all eleven views with matching types. The one-argument constructor searches
 * the window's decor view.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class LifeAddActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private LifeAddActivity target;

  public LifeAddActivity_ViewBinding(LifeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifeAddActivity_ViewBinding(LifeAddActivity target, View source) {
    this.target = target;

    // Assignments reach the activity's package-private fields directly, which is why this class
    // shares its package.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", EditText.class);
    target.et_province = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'et_province'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    LifeAddActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbound.
    target.ll_left = null;
    target.tv_head = null;
    target.rg_type = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_day = null;
    target.ll_time = null;
    target.et_unit = null;
    target.tv_position = null;
    target.et_province = null;
    target.btn_save = null;
  }
}
