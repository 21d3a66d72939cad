/*
 * Connects each @BindView field of IdentityAuthenticateActivity to its view and later clears those
 * fields again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Utils.findRequiredViewAsType fails when an id is
 * missing or holds another view type, naming the field in its message. unbind sets the target and
 * every bound field to null.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class IdentityAuthenticateActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticateActivity target;

  @UiThread
  public IdentityAuthenticateActivity_ViewBinding(IdentityAuthenticateActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthenticateActivity_ViewBinding(IdentityAuthenticateActivity target,
      View source) {
    this.target = target;

    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.et_trueName = Utils.findRequiredViewAsType(source, R.id.et_trueName, "field 'et_trueName'", EditText.class);
    target.et_cardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'et_cardNo'", EditText.class);
    target.ll_front = Utils.findRequiredViewAsType(source, R.id.ll_front, "field 'll_front'", LinearLayout.class);
    target.iv_font = Utils.findRequiredViewAsType(source, R.id.iv_font, "field 'iv_font'", ImageView.class);
    target.iv_cardFront = Utils.findRequiredViewAsType(source, R.id.iv_cardFront, "field 'iv_cardFront'", ImageView.class);
    target.iv_cardBack = Utils.findRequiredViewAsType(source, R.id.iv_cardBack, "field 'iv_cardBack'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthenticateActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_head = null;
    target.et_trueName = null;
    target.et_cardNo = null;
    target.ll_front = null;
    target.iv_font = null;
    target.iv_cardFront = null;
    target.iv_cardBack = null;
    target.iv_back = null;
    target.ll_back = null;
    target.btn_next = null;
  }
}
