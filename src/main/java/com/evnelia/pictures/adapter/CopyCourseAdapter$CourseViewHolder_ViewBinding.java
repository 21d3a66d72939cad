/*
 * Binds the four views of one course-list row to their holder fields, and unbind sets those fields
 * back to null; unbind may be called only once.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;

public class CopyCourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private CopyCourseAdapter.CourseViewHolder target;

  public CopyCourseAdapter$CourseViewHolder_ViewBinding(CopyCourseAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id under the row root and casts it; a missing view or wrong type fails
    // with an error naming the quoted field.
    target.iv_work = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'iv_work'", CustomRoundAngleImageView.class);
    target.tv_workName = Utils.findRequiredViewAsType(source, R.id.tv_workName, "field 'tv_workName'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_peopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_peopleNumber, "field 'tv_peopleNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyCourseAdapter.CourseViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_work = null;
    target.tv_workName = null;
    target.tv_type = null;
    target.tv_peopleNumber = null;
  }
}
