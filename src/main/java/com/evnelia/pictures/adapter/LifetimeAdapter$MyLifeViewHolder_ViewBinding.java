/*
 * Fills the LifetimeAdapter.MyLifeViewHolder fields from an item view. The time text and the inner
 * ListView are looked up by id and type, and empty_view and time_line_view are plain Views. A
 * missing id throws. unbind nulls all four fields and throws if it is called again.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class LifetimeAdapter$MyLifeViewHolder_ViewBinding implements Unbinder {
  private LifetimeAdapter.MyLifeViewHolder target;

  public LifetimeAdapter$MyLifeViewHolder_ViewBinding(LifetimeAdapter.MyLifeViewHolder target,
      View source) {
    this.target = target;

    target.accept_time_tv = Utils.findRequiredViewAsType(source, R.id.accept_time_tv, "field 'accept_time_tv'", TextView.class);
    target.list_data = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'list_data'", ListView.class);
    // These two are plain lookups with no type check, since the holder declares them as View.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.time_line_view = Utils.findRequiredView(source, R.id.time_line_view, "field 'time_line_view'");
  }

  @Override
  public void unbind() {
    LifetimeAdapter.MyLifeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accept_time_tv = null;
    target.list_data = null;
    target.empty_view = null;
    target.time_line_view = null;
  }
}
