/*
 * Looks up the nine child views of an artist card by id, assigns them to a
 * MasterlistkAdapter.MyViewHolder, and nulls them on unbind. Each lookup throws, with the field
 * name in the message, if the id is absent or the view has another type. A layout change that
 * drops or retypes one of these views therefore fails when the holder is created. The binding
 * keeps the holder only until unbind, which may be called once.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class MasterlistkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MasterlistkAdapter.MyViewHolder target;

  public MasterlistkAdapter$MyViewHolder_ViewBinding(MasterlistkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // The avatar is typed as RoundImageView, so the layout must use that class for this id.
    target.iv_headicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'iv_headicon'", RoundImageView.class);
    target.tv_arterName = Utils.findRequiredViewAsType(source, R.id.tv_arterName, "field 'tv_arterName'", TextView.class);
    target.tv_arterposition = Utils.findRequiredViewAsType(source, R.id.tv_arterposition, "field 'tv_arterposition'", TextView.class);
    target.ll_focuse = Utils.findRequiredViewAsType(source, R.id.ll_focuse, "field 'll_focuse'", LinearLayout.class);
    target.iv_fouce = Utils.findRequiredViewAsType(source, R.id.iv_fouce, "field 'iv_fouce'", ImageView.class);
    target.tv_fouce = Utils.findRequiredViewAsType(source, R.id.tv_fouce, "field 'tv_fouce'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tv_Number'", TextView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MasterlistkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.iv_vip = null;
    target.iv_headicon = null;
    target.tv_arterName = null;
    target.tv_arterposition = null;
    target.ll_focuse = null;
    target.iv_fouce = null;
    target.tv_fouce = null;
    target.tv_Number = null;
    target.rv_picture = null;
  }
}
