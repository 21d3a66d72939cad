/*
 * Fills the seven @BindView fields of a CourseIntroduceFragment from its inflated layout and
 * clears them on unbind. Each lookup requires the view to exist with the stated type, so a layout
 * that lacks one of these ids or uses another widget type fails here at bind time rather than
 * later on use.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  private CourseIntroduceFragment target;

  public CourseIntroduceFragment_ViewBinding(CourseIntroduceFragment target, View source) {
    this.target = target;

    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_studyCount = Utils.findRequiredViewAsType(source, R.id.tv_studyCount, "field 'tv_studyCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // unbind works only once: it drops its own target reference first, so a repeat call throws
    // here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any code that touches them must run
    // only while the fragment is bound.
    target.tv_courseName = null;
    target.rv_data = null;
    target.tv_content = null;
    target.tv_createTime = null;
    target.tv_type = null;
    target.tv_studyCount = null;
    target.mRecyclerView = null;
  }
}
