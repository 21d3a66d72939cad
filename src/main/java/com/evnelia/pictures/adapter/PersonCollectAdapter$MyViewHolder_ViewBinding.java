/*
 * Connects a PersonCollectAdapter.MyViewHolder to the views of one inflated row, and later
 * disconnects it. The constructor finds seven views by id, including the selection checkbox, and
 * stores each one in the holder field of the same name. unbind clears those same seven fields, so
 * the holder no longer holds references into the row.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class PersonCollectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs. Null after that, which marks the binding as cleared.
   */
  private PersonCollectAdapter.MyViewHolder target;

  public PersonCollectAdapter$MyViewHolder_ViewBinding(PersonCollectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // If the row has no view with this id, or the view is not of the requested class, the lookup
    // throws IllegalStateException naming the field.
    target.tv_Picturename = Utils.findRequiredViewAsType(source, R.id.tv_Picturename, "field 'tv_Picturename'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_zn = Utils.findRequiredViewAsType(source, R.id.iv_zn, "field 'iv_zn'", ImageView.class);
    target.tv_arterDate = Utils.findRequiredViewAsType(source, R.id.tv_arterDate, "field 'tv_arterDate'", TextView.class);
    target.iv_fouces = Utils.findRequiredViewAsType(source, R.id.iv_fouces, "field 'iv_fouces'", ImageView.class);
    target.tv_fouceNumber = Utils.findRequiredViewAsType(source, R.id.tv_fouceNumber, "field 'tv_fouceNumber'", TextView.class);
    target.cb_selects = Utils.findRequiredViewAsType(source, R.id.cb_selects, "field 'cb_selects'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PersonCollectAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Picturename = null;
    target.iv_picture = null;
    target.iv_zn = null;
    target.tv_arterDate = null;
    target.iv_fouces = null;
    target.tv_fouceNumber = null;
    target.cb_selects = null;
  }
}
