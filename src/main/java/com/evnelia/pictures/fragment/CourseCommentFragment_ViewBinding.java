/*
 * Binds the comment list view into CourseCommentFragment and clears it on unbind.
 */
package com.evnelia.pictures.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.NestedExpandaleListView;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    // Throws if the layout has no list_pop view or if that view is not a NestedExpandaleListView.
    target.list_pop = Utils.findRequiredViewAsType(source, R.id.list_pop, "field 'list_pop'", NestedExpandaleListView.class);
  }

  @Override
  public void unbind() {
    CourseCommentFragment target = this.target;
    // A second unbind throws, because target is cleared before the field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_pop = null;
  }
}
