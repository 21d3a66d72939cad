/*
 * Finds the search box, add-label text, tag layout and submit button in a view tree and assigns
 * them to the activity's fields. unbind nulls those fields and drops the activity reference.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

import org.xutils.widget.ContactsLayout;

public class UploadLabelActivity_ViewBinding implements Unbinder {
  private UploadLabelActivity target;

  public UploadLabelActivity_ViewBinding(UploadLabelActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadLabelActivity_ViewBinding(UploadLabelActivity target, View source) {
    this.target = target;

    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.tv_add_label = Utils.findRequiredViewAsType(source, R.id.tv_add_label, "field 'tv_add_label'", TextView.class);
    target.cl_labels = Utils.findRequiredViewAsType(source, R.id.cl_labels, "field 'cl_labels'", ContactsLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    UploadLabelActivity target = this.target;
    // Because the target is nulled on the first call, calling unbind twice throws rather than
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.tv_add_label = null;
    target.cl_labels = null;
    target.btn_submit = null;
  }
}
