/*
 * Binds the seven view fields of CommentsFragment to views found by id in the given root view, and
 * clears them again. The constructor looks up each one with findRequiredViewAsType, which throws,
 * naming the field, if a view is missing or has the wrong type. unbind may run only once.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyListView;
import com.evnelia.pictures.Utils.NestedExpandaleListView;
import com.evnelia.pictures.Utils.widget.RoundShadowLayout;

public class CommentsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private CommentsFragment target;

  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    target.ll_destrion = Utils.findRequiredViewAsType(source, R.id.ll_destrion, "field 'll_destrion'", LinearLayout.class);
    target.tv_myContent = Utils.findRequiredViewAsType(source, R.id.tv_myContent, "field 'tv_myContent'", TextView.class);
    target.ll_famousComment = Utils.findRequiredViewAsType(source, R.id.ll_famousComment, "field 'll_famousComment'", LinearLayout.class);
    target.list_data = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'list_data'", MyListView.class);
    target.rs_layout = Utils.findRequiredViewAsType(source, R.id.rs_layout, "field 'rs_layout'", RoundShadowLayout.class);
    target.list_pop = Utils.findRequiredViewAsType(source, R.id.list_pop, "field 'list_pop'", NestedExpandaleListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_destrion = null;
    target.tv_myContent = null;
    target.ll_famousComment = null;
    target.list_data = null;
    target.rs_layout = null;
    target.list_pop = null;
    target.ll_empty = null;
  }
}
