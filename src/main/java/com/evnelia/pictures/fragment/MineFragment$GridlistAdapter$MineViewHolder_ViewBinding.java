/*
 * Binds the icon and name views of one grid cell to a MineFragment.GridlistAdapter.MineViewHolder,
 * and unbind() releases them. The constructor runs when the holder calls ButterKnife.bind on an
 * inflated grid_item view. unbind() throws if called a second time.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class MineFragment$GridlistAdapter$MineViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Null after unbind().
   */
  private MineFragment.GridlistAdapter.MineViewHolder target;

  public MineFragment$GridlistAdapter$MineViewHolder_ViewBinding(
      MineFragment.GridlistAdapter.MineViewHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the cell layout lacks the id or the view
    // is not an ImageView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment.GridlistAdapter.MineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
  }
}
