/*
 * Looks up six views of WorksLabelActivity by resource id, writes them into the activity's fields,
 * and clears those fields again on unbind. Each lookup goes through Utils.findRequiredViewAsType.
 * If an id is missing, or a view has another class, construction stops with an exception that
 * names the field. Unbind may run once.
 */
package com.evnelia.pictures.activity.upload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.label.FlowTagView;

public class WorksLabelActivity_ViewBinding implements Unbinder {
  private WorksLabelActivity target;

  public WorksLabelActivity_ViewBinding(WorksLabelActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public WorksLabelActivity_ViewBinding(WorksLabelActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FlowTagView.class);
  }

  @Override
  public void unbind() {
    WorksLabelActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.et_search = null;
    target.tv_label = null;
    target.btn_next = null;
    target.container = null;
  }
}
