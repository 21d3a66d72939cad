/*
 * Looks up the seven views of a collect-work row by resource id inside the given source view and
 * stores them in the holder's fields, then sets those fields back to null on unbind. The
 * constructor must run before unbind. Unbind works only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class CollectWorkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollectWorkAdapter.MyViewHolder target;

  @UiThread
  public CollectWorkAdapter$MyViewHolder_ViewBinding(CollectWorkAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class, and the message names the field, so the layout must contain every one of
    // these ids.
    target.tv_Picturename = Utils.findRequiredViewAsType(source, R.id.tv_Picturename, "field 'tv_Picturename'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_zn = Utils.findRequiredViewAsType(source, R.id.iv_zn, "field 'iv_zn'", ImageView.class);
    target.tv_arterDate = Utils.findRequiredViewAsType(source, R.id.tv_arterDate, "field 'tv_arterDate'", TextView.class);
    target.iv_fouces = Utils.findRequiredViewAsType(source, R.id.iv_fouces, "field 'iv_fouces'", ImageView.class);
    target.tv_fouceNumber = Utils.findRequiredViewAsType(source, R.id.tv_fouceNumber, "field 'tv_fouceNumber'", TextView.class);
    // cb_select is looked up as an ImageView, matching its declared type in the holder, so the
    // selection mark must be an ImageView in the layout.
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectWorkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of running
    // again.
    this.target = null;

    target.tv_Picturename = null;
    target.iv_picture = null;
    target.iv_zn = null;
    target.tv_arterDate = null;
    target.iv_fouces = null;
    target.tv_fouceNumber = null;
    target.cb_select = null;
  }
}
