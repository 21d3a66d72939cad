/*
 * Stores the eight child views of an organization row in the holder's fields, looking each up by
 * id in the row view with its type checked; unbind clears them again.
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

public class ArtOrganAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ArtOrganAdapter.MyViewHolder target;

  public ArtOrganAdapter$MyViewHolder_ViewBinding(ArtOrganAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout and these field types must match.
    target.iv_headicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'iv_headicon'", RoundImageView.class);
    target.tv_organName = Utils.findRequiredViewAsType(source, R.id.tv_organName, "field 'tv_organName'", TextView.class);
    target.tv_arterposition = Utils.findRequiredViewAsType(source, R.id.tv_arterposition, "field 'tv_arterposition'", TextView.class);
    target.ll_focuse = Utils.findRequiredViewAsType(source, R.id.ll_focuse, "field 'll_focuse'", LinearLayout.class);
    target.iv_fouce = Utils.findRequiredViewAsType(source, R.id.iv_fouce, "field 'iv_fouce'", ImageView.class);
    target.tv_fouce = Utils.findRequiredViewAsType(source, R.id.tv_fouce, "field 'tv_fouce'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tv_Number'", TextView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtOrganAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first one already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.iv_headicon = null;
    target.tv_organName = null;
    target.tv_arterposition = null;
    target.ll_focuse = null;
    target.iv_fouce = null;
    target.tv_fouce = null;
    target.tv_Number = null;
    target.rv_picture = null;
  }
}
