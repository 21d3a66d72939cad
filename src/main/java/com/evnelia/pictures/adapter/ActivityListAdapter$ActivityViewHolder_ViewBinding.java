/*
 * Binds the four views of an ActivityListAdapter.ActivityViewHolder to its fields by id and
 * releases them on unbind. Each lookup is required and typed, so a missing id or a view of another
 * class in the row layout throws while the holder is created. A second unbind throws because
 * target is already null.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ActivityListAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private ActivityListAdapter.ActivityViewHolder target;

  public ActivityListAdapter$ActivityViewHolder_ViewBinding(
      ActivityListAdapter.ActivityViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_activityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tv_activityName'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activityTime, "field 'activityTime'", TextView.class);
    target.btn_status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityListAdapter.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the next call hits the check above.
    this.target = null;

    target.iv_img = null;
    target.tv_activityName = null;
    target.activityTime = null;
    target.btn_status = null;
  }
}
