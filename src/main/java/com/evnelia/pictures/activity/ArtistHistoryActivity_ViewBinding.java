/*
 * Wires ArtistHistoryActivity's annotated view fields to the views with matching ids and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType, so a view that is missing
 * or of another type stops binding with an exception naming the field.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtistHistoryActivity_ViewBinding implements Unbinder {
  private ArtistHistoryActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs.
   */
  public ArtistHistoryActivity_ViewBinding(ArtistHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtistHistoryActivity_ViewBinding(ArtistHistoryActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.tv_focuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tv_focuse'", TextView.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    // The field is mLRecyclerView but the layout id it reads is pull_list.
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mLRecyclerView'", XRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtistHistoryActivity target = this.target;
    // A second unbind throws here, because the first one clears target before nulling the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.tv_focuse = null;
    target.main_refresh = null;
    target.mLRecyclerView = null;
    target.ll_empty = null;
  }
}
