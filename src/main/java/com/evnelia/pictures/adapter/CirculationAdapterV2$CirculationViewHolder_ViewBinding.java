/*
 * Binds the time, name and artlabname text views of a CirculationAdapterV2.CirculationViewHolder
 * from a row view and nulls them again on unbind, which may run only once.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class CirculationAdapterV2$CirculationViewHolder_ViewBinding implements Unbinder {
  private CirculationAdapterV2.CirculationViewHolder target;

  public CirculationAdapterV2$CirculationViewHolder_ViewBinding(
      CirculationAdapterV2.CirculationViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view found is not a TextView.
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.artlabname_tv = Utils.findRequiredViewAsType(source, R.id.artlabname_tv, "field 'artlabname_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CirculationAdapterV2.CirculationViewHolder target = this.target;
    // Calling unbind after it has already run throws, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_tv = null;
    target.name_tv = null;
    target.artlabname_tv = null;
  }
}
