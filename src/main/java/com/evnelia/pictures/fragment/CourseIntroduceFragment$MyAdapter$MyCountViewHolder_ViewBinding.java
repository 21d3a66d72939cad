/*
 * Connects a MyCountViewHolder to its row views. The constructor finds ll_back and tv_count in the
 * row and stores them on the holder, and unbind clears them again; ButterKnife.bind in the
 * holder's constructor is what reaches this class.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class CourseIntroduceFragment$MyAdapter$MyCountViewHolder_ViewBinding implements Unbinder {
  private CourseIntroduceFragment.MyAdapter.MyCountViewHolder target;

  public CourseIntroduceFragment$MyAdapter$MyCountViewHolder_ViewBinding(CourseIntroduceFragment.MyAdapter.MyCountViewHolder target,
      View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseIntroduceFragment.MyAdapter.MyCountViewHolder target = this.target;
    // unbind works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_count = null;
  }
}
