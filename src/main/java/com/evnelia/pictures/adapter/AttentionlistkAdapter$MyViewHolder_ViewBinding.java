/*
 * Finds the eight views of one followed-artist row in the source view by resource id and stores
 * each one in the matching field of the given MyViewHolder. unbind sets those fields back to null.
 * The constructor must run before unbind, and unbind works only once per instance.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class AttentionlistkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AttentionlistkAdapter.MyViewHolder target;

  @UiThread
  public AttentionlistkAdapter$MyViewHolder_ViewBinding(AttentionlistkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found in source or if the view is not
    // of the given class. The quoted text names the field in that error message.
    target.iv_headicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'iv_headicon'", ImageView.class);
    target.tv_arterName = Utils.findRequiredViewAsType(source, R.id.tv_arterName, "field 'tv_arterName'", TextView.class);
    target.tv_arterposition = Utils.findRequiredViewAsType(source, R.id.tv_arterposition, "field 'tv_arterposition'", TextView.class);
    target.ll_focuse = Utils.findRequiredViewAsType(source, R.id.ll_focuse, "field 'll_focuse'", LinearLayout.class);
    target.iv_fouce = Utils.findRequiredViewAsType(source, R.id.iv_fouce, "field 'iv_fouce'", ImageView.class);
    target.tv_fouce = Utils.findRequiredViewAsType(source, R.id.tv_fouce, "field 'tv_fouce'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tv_Number'", TextView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionlistkAdapter.MyViewHolder target = this.target;
    // The target is read and then nulled before any view is cleared. A second unbind therefore
    // finds no target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view fields drops its references to the row's views.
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
