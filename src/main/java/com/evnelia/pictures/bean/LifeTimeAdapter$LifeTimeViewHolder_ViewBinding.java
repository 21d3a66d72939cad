/*
 * Wires the five views of a comment row to the fields of a LifeTimeViewHolder, then lets them be
 * cleared. The constructor looks up each id under the row's root view and casts it to the field's
 * type; ButterKnife's required lookup throws if an id is absent or has the wrong type. unbind()
 * can run once per binding, since it drops the holder reference before clearing the fields.
 */
package com.evnelia.pictures.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class LifeTimeAdapter$LifeTimeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so null here means the bindings were already
   * cleared.
   */
  private LifeTimeAdapter.LifeTimeViewHolder target;

  @UiThread
  public LifeTimeAdapter$LifeTimeViewHolder_ViewBinding(LifeTimeAdapter.LifeTimeViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a RoundImageView in the layout, not just any ImageView, or this cast
    // check fails.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_commentName = Utils.findRequiredViewAsType(source, R.id.tv_commentName, "field 'tv_commentName'", TextView.class);
    target.tv_commentDate = Utils.findRequiredViewAsType(source, R.id.tv_commentDate, "field 'tv_commentDate'", TextView.class);
    target.tv_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tv_commentContent'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeTimeAdapter.LifeTimeViewHolder target = this.target;
    // A second unbind() lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() call hits the check above.
    this.target = null;

    target.iv_head = null;
    target.tv_commentName = null;
    target.tv_commentDate = null;
    target.tv_commentContent = null;
    target.iv_vip = null;
  }
}
