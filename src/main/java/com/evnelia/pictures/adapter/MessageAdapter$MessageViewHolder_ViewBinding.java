/*
 * Assigns the four views of a message row (read marker, title, time and content) to a
 * MessageAdapter.MessageViewHolder. It throws with the field name if any id is missing or has
 * another type. unbind drops the holder and nulls those fields, and throws if called a second
 * time.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.iv_isRead = Utils.findRequiredViewAsType(source, R.id.iv_isRead, "field 'iv_isRead'", ImageView.class);
    target.tv_messageTitle = Utils.findRequiredViewAsType(source, R.id.tv_messageTitle, "field 'tv_messageTitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_contentOne = Utils.findRequiredViewAsType(source, R.id.tv_contentOne, "field 'tv_contentOne'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the guard above catches any repeated unbind.
    this.target = null;

    target.iv_isRead = null;
    target.tv_messageTitle = null;
    target.tv_time = null;
    target.tv_contentOne = null;
  }
}
