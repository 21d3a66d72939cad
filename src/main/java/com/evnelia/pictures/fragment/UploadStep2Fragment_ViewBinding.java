/*
 * Connects UploadStep2Fragment's annotated view fields to the inflated layout and disconnects them
 * again. The constructor looks up each id in the given root view and assigns it to the matching
 * field. unbind clears the same eleven fields so the fragment no longer refers to those views.
 * Binding must happen before the fragment touches these fields, and unbind may be called only
 * once.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.Switch.SwitchButton;

public class UploadStep2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private UploadStep2Fragment target;

  public UploadStep2Fragment_ViewBinding(UploadStep2Fragment target, View source) {
    this.target = target;

    // Each lookup is required: the quoted text names the field in the error the binding helper
    // raises when the id is absent or the view has another type.
    target.tv_author_name = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tv_author_name'", TextView.class);
    target.edt_art_work_name = Utils.findRequiredViewAsType(source, R.id.edt_art_work_name, "field 'edt_art_work_name'", EditText.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.ll_create_time = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'll_create_time'", LinearLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.tv_album_painting = Utils.findRequiredViewAsType(source, R.id.tv_album_painting, "field 'tv_album_painting'", TextView.class);
    target.ll_album_painting = Utils.findRequiredViewAsType(source, R.id.ll_album_painting, "field 'll_album_painting'", LinearLayout.class);
    target.tv_production_info = Utils.findRequiredViewAsType(source, R.id.tv_production_info, "field 'tv_production_info'", TextView.class);
    target.ll_production_info = Utils.findRequiredViewAsType(source, R.id.ll_production_info, "field 'll_production_info'", LinearLayout.class);
    target.tv_production_label = Utils.findRequiredViewAsType(source, R.id.tv_production_label, "field 'tv_production_label'", TextView.class);
    target.ll_production_label = Utils.findRequiredViewAsType(source, R.id.ll_production_label, "field 'll_production_label'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadStep2Fragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_author_name = null;
    target.edt_art_work_name = null;
    target.tv_create_time = null;
    target.ll_create_time = null;
    target.switch_button = null;
    target.tv_album_painting = null;
    target.ll_album_painting = null;
    target.tv_production_info = null;
    target.ll_production_info = null;
    target.tv_production_label = null;
    target.ll_production_label = null;
  }
}
