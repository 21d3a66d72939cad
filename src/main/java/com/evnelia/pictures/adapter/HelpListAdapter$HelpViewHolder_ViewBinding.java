/*
 * Fills the question and answer TextView fields of HelpListAdapter.HelpViewHolder by id from an
 * item view, and throws if either view is missing or is not a TextView. unbind sets them back to
 * null.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class HelpListAdapter$HelpViewHolder_ViewBinding implements Unbinder {
  private HelpListAdapter.HelpViewHolder target;

  public HelpListAdapter$HelpViewHolder_ViewBinding(HelpListAdapter.HelpViewHolder target,
      View source) {
    this.target = target;

    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpListAdapter.HelpViewHolder target = this.target;
    // Guards against a repeated unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
    target.tv_answer = null;
  }
}
