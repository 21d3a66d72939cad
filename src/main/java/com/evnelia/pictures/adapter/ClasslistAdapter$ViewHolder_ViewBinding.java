/*
 * Fills the four fields of a ClasslistAdapter.ViewHolder, one CustomRoundAngleImageView and three
 * text views, from a row view, and nulls them on unbind, which may run only once.
 */
package com.evnelia.pictures.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CustomRoundAngleImageView;

public class ClasslistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClasslistAdapter.ViewHolder target;

  public ClasslistAdapter$ViewHolder_ViewBinding(ClasslistAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails unless iv_class exists under source and is a CustomRoundAngleImageView, so
    // a layout holding a plain ImageView with that id would not bind.
    target.iv_class = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'iv_class'", CustomRoundAngleImageView.class);
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_classMoney = Utils.findRequiredViewAsType(source, R.id.tv_classMoney, "field 'tv_classMoney'", TextView.class);
    target.tv_classPerson = Utils.findRequiredViewAsType(source, R.id.tv_classPerson, "field 'tv_classPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    ClasslistAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_class = null;
    target.tv_className = null;
    target.tv_classMoney = null;
    target.tv_classPerson = null;
  }
}
