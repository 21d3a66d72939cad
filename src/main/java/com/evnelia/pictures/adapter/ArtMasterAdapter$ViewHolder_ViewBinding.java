/*
 * Binds the six views of an ArtMasterAdapter.ViewHolder, including the nested picture list, to its
 * fields and nulls them on unbind. That holder is a plain object rather than a RecyclerView
 * holder, so the binding needs only the row view as its source. Each lookup is required and checks
 * the view's class, throwing on a missing id or a mismatch.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ArtMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtMasterAdapter.ViewHolder target;

  public ArtMasterAdapter$ViewHolder_ViewBinding(ArtMasterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_headicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'iv_headicon'", ImageView.class);
    target.tv_arterName = Utils.findRequiredViewAsType(source, R.id.tv_arterName, "field 'tv_arterName'", TextView.class);
    target.tv_arterposition = Utils.findRequiredViewAsType(source, R.id.tv_arterposition, "field 'tv_arterposition'", TextView.class);
    target.tv_fouce = Utils.findRequiredViewAsType(source, R.id.tv_fouce, "field 'tv_fouce'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tv_Number'", TextView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtMasterAdapter.ViewHolder target = this.target;
    // Unbind works once; later calls throw because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_headicon = null;
    target.tv_arterName = null;
    target.tv_arterposition = null;
    target.tv_fouce = null;
    target.tv_Number = null;
    target.rv_picture = null;
  }
}
