/*
 * Binds the seven views of TempYModemActivity by id into its package-private fields, and clears
 * them again. The constructor looks up each id in the given root view and casts it to the field's
 * type. unbind nulls every field and forgets the target, and a second unbind throws
 * IllegalStateException.
 */
package com.valratro.api.ble;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class TempYModemActivity_ViewBinding implements Unbinder {
  private TempYModemActivity target;

  public TempYModemActivity_ViewBinding(TempYModemActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public TempYModemActivity_ViewBinding(TempYModemActivity target, View source) {
    this.target = target;

    target.edt_interval = Utils.findRequiredViewAsType(source, R.id.edt_interval, "field 'edt_interval'", EditText.class);
    target.btn_setting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btn_setting'", Button.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", Button.class);
    target.btn_2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn_2'", Button.class);
    target.btn_3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn_3'", Button.class);
  }

  @Override
  public void unbind() {
    TempYModemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the guard above.
    this.target = null;

    target.edt_interval = null;
    target.btn_setting = null;
    target.tv_info = null;
    target.edt = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
  }
}
