/*
 * Binds the title view and the three step indicators of CommonUploadActivityV2 by resource id and
 * clears them on unbind. Each step has a number view and a label view, with a connecting line
 * between steps; the activity toggles their enabled state in showIndex. All lookups are required,
 * so the layout must contain every id or construction throws.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

import org.xutils.widget.PublicTitleView;

public class CommonUploadActivityV2_ViewBinding implements Unbinder {
  private CommonUploadActivityV2 target;

  public CommonUploadActivityV2_ViewBinding(CommonUploadActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonUploadActivityV2_ViewBinding(CommonUploadActivityV2 target, View source) {
    this.target = target;

    target.ptv_title = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptv_title'", PublicTitleView.class);
    target.step_1 = Utils.findRequiredViewAsType(source, R.id.step_1, "field 'step_1'", TextView.class);
    target.tv_step_1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tv_step_1'", TextView.class);
    // The lines are plain Views, so they use the untyped lookup, which only checks that the id
    // exists.
    target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
    target.step_2 = Utils.findRequiredViewAsType(source, R.id.step_2, "field 'step_2'", TextView.class);
    target.tv_step_2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tv_step_2'", TextView.class);
    target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
    target.step_3 = Utils.findRequiredViewAsType(source, R.id.step_3, "field 'step_3'", TextView.class);
    target.tv_step_3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tv_step_3'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonUploadActivityV2 target = this.target;
    // unbind may run once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptv_title = null;
    target.step_1 = null;
    target.tv_step_1 = null;
    target.line_1 = null;
    target.step_2 = null;
    target.tv_step_2 = null;
    target.line_2 = null;
    target.step_3 = null;
    target.tv_step_3 = null;
  }
}
