/*
 * Binds UploadStep3Fragment's grid and "more" row from the inflated layout and clears both on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class UploadStep3Fragment_ViewBinding implements Unbinder {
  private UploadStep3Fragment target;

  public UploadStep3Fragment_ViewBinding(UploadStep3Fragment target, View source) {
    this.target = target;

    // Required lookups: the quoted field name appears in the error raised when the id is missing
    // or the view has another type.
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadStep3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_list = null;
    target.ll_more = null;
  }
}
