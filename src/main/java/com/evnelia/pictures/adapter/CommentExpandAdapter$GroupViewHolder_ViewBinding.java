/*
 * Looks up the five views of a top-level comment row by resource id, including the RoundImageView
 * avatar, and stores them in a GroupViewHolder. unbind sets each field back to null and drops the
 * reference to the holder.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class CommentExpandAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CommentExpandAdapter.GroupViewHolder target;

  @UiThread
  public CommentExpandAdapter$GroupViewHolder_ViewBinding(CommentExpandAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // head is read from comment_item_logo and the text fields from the comment_item_* ids. Any id
    // missing from the inflated layout throws when the holder is created.
    target.head = Utils.findRequiredViewAsType(source, R.id.comment_item_logo, "field 'head'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.comment_item_userName, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentExpandAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of running a second
    // time.
    this.target = null;

    target.head = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
