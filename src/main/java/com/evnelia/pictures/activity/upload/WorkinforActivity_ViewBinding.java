/*
 * Wires sixteen views of the WorkinforActivity layout into the activity's fields by resource id,
 * and clears them again in unbind. The constructor looks up each id under a root view and checks
 * it against the declared widget class, so the layout must already be inflated into that root.
 * unbind then nulls the same fields and drops the target reference, so the binding no longer keeps
 * the activity's views reachable.
 */
package com.evnelia.pictures.activity.upload;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.Switch.SwitchButton;

public class WorkinforActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, and that null is how a
   * second unbind is detected.
   */
  private WorkinforActivity target;

  public WorkinforActivity_ViewBinding(WorkinforActivity target) {
    // Searches from the window's decor view, so this form finds the views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkinforActivity_ViewBinding(WorkinforActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the given class. A layout change that drops or retypes one of these ids therefore
    // fails here at bind time rather than later.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.tv_ablumName = Utils.findRequiredViewAsType(source, R.id.tv_ablumName, "field 'tv_ablumName'", TextView.class);
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    target.tv_lock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    target.fl_lock = Utils.findRequiredViewAsType(source, R.id.fl_lock, "field 'fl_lock'", FrameLayout.class);
    target.tv_workNumber = Utils.findRequiredViewAsType(source, R.id.tv_workNumber, "field 'tv_workNumber'", TextView.class);
    // The three grids must be declared in the layout as MyGridView or a subclass of it, or the
    // type check fails.
    target.gv_science = Utils.findRequiredViewAsType(source, R.id.gv_science, "field 'gv_science'", MyGridView.class);
    target.gv_theme = Utils.findRequiredViewAsType(source, R.id.gv_theme, "field 'gv_theme'", MyGridView.class);
    target.gv_size = Utils.findRequiredViewAsType(source, R.id.gv_size, "field 'gv_size'", MyGridView.class);
    target.iv_thumbal = Utils.findRequiredViewAsType(source, R.id.iv_thumbal, "field 'iv_thumbal'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkinforActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields bound in the constructor. A field added there needs a matching line
    // here.
    target.ll_left = null;
    target.tv_head = null;
    target.btn_next = null;
    target.switch_button = null;
    target.ll_choose = null;
    target.iv_lock = null;
    target.iv_open = null;
    target.tv_ablumName = null;
    target.ll_dialog = null;
    target.tv_lock = null;
    target.fl_lock = null;
    target.tv_workNumber = null;
    target.gv_science = null;
    target.gv_theme = null;
    target.gv_size = null;
    target.iv_thumbal = null;
  }
}
