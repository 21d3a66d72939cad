/*
 * Connects one MyCommentAdapter.MyViewHolder to the views of its inflated row. The constructor
 * looks up each id inside source and stores the result in the holder field of the same name.
 * unbind() later sets target and every one of those fields back to null. The instance keeps the
 * holder in target between these two calls, and unbind() works only once: a second call finds
 * target null and throws.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;

public class MyCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets it to null, and that null is how a repeated unbind() is
   * recognised.
   */
  private MyCommentAdapter.MyViewHolder target;

  @UiThread
  public MyCommentAdapter$MyViewHolder_ViewBinding(MyCommentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source holds no view with this id, or if the view is not of
    // the given class. The quoted text names the field in that error. Every lookup below follows
    // the same rule, so the row must contain all fourteen ids.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_commentName = Utils.findRequiredViewAsType(source, R.id.tv_commentName, "field 'tv_commentName'", TextView.class);
    target.tv_commentDate = Utils.findRequiredViewAsType(source, R.id.tv_commentDate, "field 'tv_commentDate'", TextView.class);
    target.tv_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tv_commentContent'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_collectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collectNumber, "field 'tv_collectNumber'", TextView.class);
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.tv_arterYear = Utils.findRequiredViewAsType(source, R.id.tv_arterYear, "field 'tv_arterYear'", TextView.class);
    target.tv_infor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tv_infor'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() reaches the exception above.
    this.target = null;

    // Nulling each reference stops the holder from keeping the row's views reachable through these
    // fields.
    target.iv_head = null;
    target.tv_commentName = null;
    target.tv_commentDate = null;
    target.tv_commentContent = null;
    target.iv_picture = null;
    target.iv_collect = null;
    target.tv_collectNumber = null;
    target.tv_artName = null;
    target.tv_arterYear = null;
    target.tv_infor = null;
    target.iv_vip = null;
    target.ll_status = null;
    target.iv_status = null;
    target.tv_status = null;
  }
}
