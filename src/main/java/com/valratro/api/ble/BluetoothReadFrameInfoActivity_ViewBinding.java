/*
 * Binds the activity's rv_list field by finding the view with that id in the given view tree,
 * which defaults to the window's decor view. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.valratro.api.ble;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class BluetoothReadFrameInfoActivity_ViewBinding implements Unbinder {
  private BluetoothReadFrameInfoActivity target;

  public BluetoothReadFrameInfoActivity_ViewBinding(BluetoothReadFrameInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothReadFrameInfoActivity_ViewBinding(BluetoothReadFrameInfoActivity target,
      View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BluetoothReadFrameInfoActivity target = this.target;
    // target is cleared on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
