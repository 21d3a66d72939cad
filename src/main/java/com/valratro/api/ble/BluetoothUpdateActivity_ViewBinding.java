/*
 * Binds the five view fields of BluetoothUpdateActivity to the layout's views by id and clears
 * them again on unbind.
 */
package com.valratro.api.ble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.liys.view.ArcProView;

import org.xutils.widget.PublicTitleView;

public class BluetoothUpdateActivity_ViewBinding implements Unbinder {
  private BluetoothUpdateActivity target;

  public BluetoothUpdateActivity_ViewBinding(BluetoothUpdateActivity target) {
    // The one-argument form searches the activity's decor view, which covers its whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothUpdateActivity_ViewBinding(BluetoothUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.ptv_title = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptv_title'", PublicTitleView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ArcProView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_updating = Utils.findRequiredViewAsType(source, R.id.tv_updating, "field 'tv_updating'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    BluetoothUpdateActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ptv_title = null;
    target.pb_progress = null;
    target.iv_result = null;
    target.tv_updating = null;
    target.btn_submit = null;
  }
}
