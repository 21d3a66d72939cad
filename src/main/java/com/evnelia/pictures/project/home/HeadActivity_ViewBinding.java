/*
 * Assigns each of HeadActivity's fourteen bound view fields by looking up its id under a root
 * view, and clears them all on unbind. The constructor must run before HeadActivity touches those
 * fields, and unbind may run only once per binding.
 */
package com.evnelia.pictures.project.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.MyListView;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.youth.banner.Banner;

public class HeadActivity_ViewBinding implements Unbinder {
  private HeadActivity target;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity content.
   */
  public HeadActivity_ViewBinding(HeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadActivity_ViewBinding(HeadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when an id is absent from the layout
    // or its view is not of the given class, so the layout and field types must agree.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_data = Utils.findRequiredViewAsType(source, R.id.grid_data, "field 'grid_data'", MyGridView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", TextView.class);
    target.iv_ai = Utils.findRequiredViewAsType(source, R.id.iv_ai, "field 'iv_ai'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", MyListView.class);
    target.tv_moreArtist = Utils.findRequiredViewAsType(source, R.id.tv_moreArtist, "field 'tv_moreArtist'", TextView.class);
    target.tv_moreArter = Utils.findRequiredViewAsType(source, R.id.tv_moreArter, "field 'tv_moreArter'", TextView.class);
    target.tv_moreWorldArtist = Utils.findRequiredViewAsType(source, R.id.tv_moreWorldArtist, "field 'tv_moreWorldArtist'", TextView.class);
    target.tv_morecourse = Utils.findRequiredViewAsType(source, R.id.tv_moreCourse, "field 'tv_morecourse'", TextView.class);
    target.grid_world = Utils.findRequiredViewAsType(source, R.id.grid_world, "field 'grid_world'", MyGridView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_worldChange = Utils.findRequiredViewAsType(source, R.id.tv_worldChange, "field 'tv_worldChange'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.scroll_view = null;
    target.banner = null;
    target.grid_data = null;
    target.rv_data = null;
    target.iv_message = null;
    target.iv_ai = null;
    target.lv_data = null;
    target.tv_moreArtist = null;
    target.tv_moreArter = null;
    target.tv_moreWorldArtist = null;
    target.tv_morecourse = null;
    target.grid_world = null;
    target.tv_change = null;
    target.tv_worldChange = null;
  }
}
