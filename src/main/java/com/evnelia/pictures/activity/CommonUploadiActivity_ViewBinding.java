/*
 * Binds the nine views of CommonUploadiActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches from the activity's decor view, and the
 * two-argument one from any given root. unbind may run once; it drops the target before nulling
 * the fields.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class CommonUploadiActivity_ViewBinding implements Unbinder {
  private CommonUploadiActivity target;

  public CommonUploadiActivity_ViewBinding(CommonUploadiActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonUploadiActivity_ViewBinding(CommonUploadiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // message names the field.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.edt_art_work_name = Utils.findRequiredViewAsType(source, R.id.edt_art_work_name, "field 'edt_art_work_name'", EditText.class);
    target.edt_artist_name = Utils.findRequiredViewAsType(source, R.id.edt_artist_name, "field 'edt_artist_name'", EditText.class);
    target.btn_write = Utils.findRequiredViewAsType(source, R.id.btn_write, "field 'btn_write'", Button.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonUploadiActivity target = this.target;
    // A second call fails here because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ll_left = null;
    target.tv_head = null;
    target.edt_art_work_name = null;
    target.edt_artist_name = null;
    target.btn_write = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_day = null;
    target.ll_time = null;
  }
}
