/*
 * Binds the header row, title text and list view of CollectArtistActivity to their fields by
 * resource id, and clears them on unbind. The lookups throw if an id is absent or the view has
 * another type, so the activity's layout must contain all three.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class CollectArtistActivity_ViewBinding implements Unbinder {
  private CollectArtistActivity target;

  public CollectArtistActivity_ViewBinding(CollectArtistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectArtistActivity_ViewBinding(CollectArtistActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectArtistActivity target = this.target;
    // Calling unbind twice throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.lv_data = null;
  }
}
