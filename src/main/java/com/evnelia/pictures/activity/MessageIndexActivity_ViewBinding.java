/*
 * Connects the annotated view fields of MessageIndexActivity to views in a layout, and later
 * clears them. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up each id under the given root, checks the view's class and
 * writes it straight into the matching activity field. unbind nulls every field and the stored
 * target, so it works once, and a second call throws IllegalStateException.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class MessageIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and its null value is what marks the
   * bindings as cleared.
   */
  private MessageIndexActivity target;

  public MessageIndexActivity_ViewBinding(MessageIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageIndexActivity_ViewBinding(MessageIndexActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with this id under source, of the given class. Otherwise
    // findRequiredViewAsType throws an exception that names the field from the description string,
    // so a layout change that drops or retypes a view fails here.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", RelativeLayout.class);
    target.ll_attention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'll_attention'", RelativeLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", RelativeLayout.class);
    target.ll_system = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'll_system'", RelativeLayout.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    target.ll_activity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    target.tv_commentNumbers = Utils.findRequiredViewAsType(source, R.id.tv_commentNumbers, "field 'tv_commentNumbers'", TextView.class);
    target.tv_attentionNumber = Utils.findRequiredViewAsType(source, R.id.tv_attentionNumber, "field 'tv_attentionNumber'", TextView.class);
    target.tv_payNumber = Utils.findRequiredViewAsType(source, R.id.tv_payNumber, "field 'tv_payNumber'", TextView.class);
    target.tv_systemNumber = Utils.findRequiredViewAsType(source, R.id.tv_systemNumber, "field 'tv_systemNumber'", TextView.class);
    target.tv_hotTime = Utils.findRequiredViewAsType(source, R.id.tv_hotTime, "field 'tv_hotTime'", TextView.class);
    target.tv_hotNumber = Utils.findRequiredViewAsType(source, R.id.tv_hotNumber, "field 'tv_hotNumber'", TextView.class);
    target.tv_activityTime = Utils.findRequiredViewAsType(source, R.id.tv_activityTime, "field 'tv_activityTime'", TextView.class);
    target.tv_activityNumber = Utils.findRequiredViewAsType(source, R.id.tv_activityNumber, "field 'tv_activityNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fields below can still
    // be nulled after this instance marks itself cleared.
    MessageIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even if the activity object
    // outlives its layout.
    target.ll_left = null;
    target.tv_head = null;
    target.ll_pay = null;
    target.ll_attention = null;
    target.ll_comment = null;
    target.ll_system = null;
    target.ll_hot = null;
    target.ll_activity = null;
    target.tv_commentNumbers = null;
    target.tv_attentionNumber = null;
    target.tv_payNumber = null;
    target.tv_systemNumber = null;
    target.tv_hotTime = null;
    target.tv_hotNumber = null;
    target.tv_activityTime = null;
    target.tv_activityNumber = null;
  }
}
