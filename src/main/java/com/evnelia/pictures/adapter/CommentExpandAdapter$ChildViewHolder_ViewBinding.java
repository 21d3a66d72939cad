/*
 * Looks up the four views of a comment reply row by resource id and stores them in a
 * ChildViewHolder, then sets them back to null on unbind so the holder no longer refers to the
 * row.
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

public class CommentExpandAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private CommentExpandAdapter.ChildViewHolder target;

  @UiThread
  public CommentExpandAdapter$ChildViewHolder_ViewBinding(CommentExpandAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from ids here: tv_name comes from reply_item_user and tv_content from
    // reply_item_content. A missing id or a wrong view class throws with the field named in the
    // message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.reply_item_user, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.reply_symbol = Utils.findRequiredViewAsType(source, R.id.reply_symbol, "field 'reply_symbol'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.reply_item_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentExpandAdapter.ChildViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_vip = null;
    target.reply_symbol = null;
    target.tv_content = null;
  }
}
