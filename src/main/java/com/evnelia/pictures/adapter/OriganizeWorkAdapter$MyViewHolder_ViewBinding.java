/*
 * Fills the six view fields of an OriganizeWorkAdapter.MyViewHolder from one infor_item row, and
 * clears them on unbind. The holder's constructor reaches the constructor here through
 * ButterKnife.bind, and the adapter reads these fields on each bind.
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

public class OriganizeWorkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OriganizeWorkAdapter.MyViewHolder target;

  @UiThread
  public OriganizeWorkAdapter$MyViewHolder_ViewBinding(OriganizeWorkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is absent from the row or the view is not the named
    // class. iv_edit is required too, although the adapter never writes it.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tv_artname = Utils.findRequiredViewAsType(source, R.id.tv_artname, "field 'tv_artname'", TextView.class);
    target.tv_infor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tv_infor'", TextView.class);
    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriganizeWorkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.iv_img = null;
    target.iv_edit = null;
    target.tv_artname = null;
    target.tv_infor = null;
    target.tv_numbers = null;
    target.iv_collect = null;
  }
}
