/*
 * Binds LikelistActivity's four annotated views by id and type, throwing if any is missing or of
 * another class; unbind nulls them and throws on a second call.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class LikelistActivity_ViewBinding implements Unbinder {
  private LikelistActivity target;

  public LikelistActivity_ViewBinding(LikelistActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LikelistActivity_ViewBinding(LikelistActivity target, View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.pull_list = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'pull_list'", ListView.class);
  }

  @Override
  public void unbind() {
    LikelistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.fl_right = null;
    target.pull_list = null;
  }
}
