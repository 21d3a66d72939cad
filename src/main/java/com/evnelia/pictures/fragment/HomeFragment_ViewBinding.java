/*
 * Fills the view fields of HomeFragment from a layout and clears them again. The constructor looks
 * up each resource id under the source view with ButterKnife's Utils.findRequiredViewAsType and
 * assigns the result to the matching field. unbind() drops the stored target and then nulls every
 * field. The constructor must run before unbind(), and unbind() can run only once.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.MyListView;
import com.evnelia.pictures.Utils.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binder fills. Null after unbind(), which is how a second unbind()
   * is detected.
   */
  private HomeFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field if the id is missing under source
   * or the view is not of the requested class. A layout change can therefore break this binder at
   * construction rather than on first use.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.grid_data = Utils.findRequiredViewAsType(source, R.id.grid_data, "field 'grid_data'", MyGridView.class);
    target.tv_change_youth = Utils.findRequiredViewAsType(source, R.id.tv_change_youth, "field 'tv_change_youth'", TextView.class);
    target.grid_data_youth = Utils.findRequiredViewAsType(source, R.id.grid_data_youth, "field 'grid_data_youth'", MyGridView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    // iv_message and iv_ai are looked up as TextView, so the views under these ids must be
    // TextViews or subclasses, whatever their prefix.
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", TextView.class);
    target.iv_ai = Utils.findRequiredViewAsType(source, R.id.iv_ai, "field 'iv_ai'", TextView.class);
    target.tv_msg_status = Utils.findRequiredViewAsType(source, R.id.tv_msg_status, "field 'tv_msg_status'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", MyListView.class);
    target.tv_moreArtist = Utils.findRequiredViewAsType(source, R.id.tv_moreArtist, "field 'tv_moreArtist'", TextView.class);
    target.tv_more_youth = Utils.findRequiredViewAsType(source, R.id.tv_more_youth, "field 'tv_more_youth'", TextView.class);
    target.tv_moreArter = Utils.findRequiredViewAsType(source, R.id.tv_moreArter, "field 'tv_moreArter'", TextView.class);
    target.tv_moreWorldArtist = Utils.findRequiredViewAsType(source, R.id.tv_moreWorldArtist, "field 'tv_moreWorldArtist'", TextView.class);
    // The field is tv_morecourse but the id is R.id.tv_moreCourse; the message string names the
    // field, not the id.
    target.tv_morecourse = Utils.findRequiredViewAsType(source, R.id.tv_moreCourse, "field 'tv_morecourse'", TextView.class);
    target.grid_world = Utils.findRequiredViewAsType(source, R.id.grid_world, "field 'grid_world'", MyGridView.class);
    target.tv_worldChange = Utils.findRequiredViewAsType(source, R.id.tv_worldChange, "field 'tv_worldChange'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against unbinding twice, which would otherwise silently null an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer holds the fragment once unbind() returns.
    this.target = null;

    target.main_refresh = null;
    target.scroll_view = null;
    target.banner = null;
    target.tv_change = null;
    target.grid_data = null;
    target.tv_change_youth = null;
    target.grid_data_youth = null;
    target.rv_data = null;
    target.iv_message = null;
    target.iv_ai = null;
    target.tv_msg_status = null;
    target.lv_data = null;
    target.tv_moreArtist = null;
    target.tv_more_youth = null;
    target.tv_moreArter = null;
    target.tv_moreWorldArtist = null;
    target.tv_morecourse = null;
    target.grid_world = null;
    target.tv_worldChange = null;
  }
}
