/*
 * Binds the seven views of the course record screen, including the header row, the refresh layout,
 * the grid and the empty-state row, into the activity's fields, and nulls them again on unbind.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseRecordActivity_ViewBinding implements Unbinder {
  private CourseRecordActivity target;

  @UiThread
  public CourseRecordActivity_ViewBinding(CourseRecordActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseRecordActivity_ViewBinding(CourseRecordActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.tv_focuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tv_focuse'", TextView.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    // The id pull_list is stored in the field mRecyclerview, so the id and the field name differ
    // here.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mRecyclerview'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecordActivity target = this.target;
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.tv_focuse = null;
    target.main_refresh = null;
    target.mRecyclerview = null;
    target.ll_empty = null;
  }
}
