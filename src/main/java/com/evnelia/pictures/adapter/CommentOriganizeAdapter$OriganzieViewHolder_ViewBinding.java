/*
 * Binds one comment-list item holder to the views of its inflated row layout. The constructor
 * looks up each view id under the row's root view and stores the typed view in the matching holder
 * field. It keeps the holder so that unbind can later set all fifteen fields back to null.
 * Construct it once per row; unbind may run only once, because a second call finds no holder and
 * throws.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class CommentOriganizeAdapter$OriganzieViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value here means the bindings
   * are already gone.
   */
  private CommentOriganizeAdapter.OriganzieViewHolder target;

  public CommentOriganizeAdapter$OriganzieViewHolder_ViewBinding(
      CommentOriganizeAdapter.OriganzieViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy for the id and casts the result to the
    // given class. The quoted field description is what the error names if the view is absent or
    // of another type. A layout without any of these ids fails here rather than later in
    // onBindViewHolder.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_commentName = Utils.findRequiredViewAsType(source, R.id.tv_commentName, "field 'tv_commentName'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_commentDate = Utils.findRequiredViewAsType(source, R.id.tv_commentDate, "field 'tv_commentDate'", TextView.class);
    target.tv_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tv_commentContent'", TextView.class);
    target.iv_origanizeHead = Utils.findRequiredViewAsType(source, R.id.iv_origanizeHead, "field 'iv_origanizeHead'", RoundImageView.class);
    target.tv_origanizeName = Utils.findRequiredViewAsType(source, R.id.tv_origanizeName, "field 'tv_origanizeName'", TextView.class);
    target.tv_arterposition = Utils.findRequiredViewAsType(source, R.id.tv_arterposition, "field 'tv_arterposition'", TextView.class);
    target.ll_focuse = Utils.findRequiredViewAsType(source, R.id.ll_focuse, "field 'll_focuse'", LinearLayout.class);
    target.iv_focuse = Utils.findRequiredViewAsType(source, R.id.iv_focuse, "field 'iv_focuse'", ImageView.class);
    target.tv_fouce = Utils.findRequiredViewAsType(source, R.id.tv_fouce, "field 'tv_fouce'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tv_Number'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local before being cleared, so the views can still be reached after
    // the stored holder is dropped.
    CommentOriganizeAdapter.OriganzieViewHolder target = this.target;
    // This makes unbind one-shot: a repeated call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from keeping the row's views; any later use of a
    // cleared field will meet null.
    target.iv_head = null;
    target.tv_commentName = null;
    target.iv_vip = null;
    target.tv_commentDate = null;
    target.tv_commentContent = null;
    target.iv_origanizeHead = null;
    target.tv_origanizeName = null;
    target.tv_arterposition = null;
    target.ll_focuse = null;
    target.iv_focuse = null;
    target.tv_fouce = null;
    target.tv_Number = null;
    target.ll_status = null;
    target.iv_status = null;
    target.tv_status = null;
  }
}
