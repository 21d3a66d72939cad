/*
 * Wires a MyCourseAdapter.MyViewHolder to its row. The constructor finds twelve views by id in
 * source and assigns each to the holder field of the same name, and unbind() releases them again.
 * target links the two steps: it is non-null only between construction and the first unbind(), so
 * unbinding twice throws.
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

public class MyCourseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks bindings that are already
   * released.
   */
  private MyCourseAdapter.MyViewHolder target;

  @UiThread
  public MyCourseAdapter$MyViewHolder_ViewBinding(MyCourseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or if the view has a different type, and the
    // quoted field name appears in the message.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_commentName = Utils.findRequiredViewAsType(source, R.id.tv_commentName, "field 'tv_commentName'", TextView.class);
    target.tv_commentDate = Utils.findRequiredViewAsType(source, R.id.tv_commentDate, "field 'tv_commentDate'", TextView.class);
    target.tv_commentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tv_commentContent'", TextView.class);
    target.iv_Coursepicture = Utils.findRequiredViewAsType(source, R.id.iv_Coursepicture, "field 'iv_Coursepicture'", ImageView.class);
    target.tv_CourseName = Utils.findRequiredViewAsType(source, R.id.tv_CourseName, "field 'tv_CourseName'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.tv_studyCount = Utils.findRequiredViewAsType(source, R.id.tv_studyCount, "field 'tv_studyCount'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields, so the null check above catches a repeated call.
    this.target = null;

    // After these lines the holder's view fields are null and must not be read again through this
    // binding.
    target.iv_head = null;
    target.tv_commentName = null;
    target.tv_commentDate = null;
    target.tv_commentContent = null;
    target.iv_Coursepicture = null;
    target.tv_CourseName = null;
    target.tv_free = null;
    target.tv_studyCount = null;
    target.iv_vip = null;
    target.ll_status = null;
    target.iv_status = null;
    target.tv_status = null;
  }
}
