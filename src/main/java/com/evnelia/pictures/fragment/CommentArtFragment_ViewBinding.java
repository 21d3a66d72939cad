/*
 * Butter Knife view binding for CommentArtFragment. The constructor finds the empty layout, the
 * refresh layout and the list by id in source, casts each to its field type and stores it in the
 * fragment. unbind nulls the three fields and the target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentArtFragment_ViewBinding implements Unbinder {
  private CommentArtFragment target;

  public CommentArtFragment_ViewBinding(CommentArtFragment target, View source) {
    this.target = target;

    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.main_refresh = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'main_refresh'", SmartRefreshLayout.class);
    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentArtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.main_refresh = null;
    target.recycler_list = null;
  }
}
