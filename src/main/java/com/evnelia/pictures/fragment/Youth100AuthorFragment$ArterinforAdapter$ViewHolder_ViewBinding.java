/*
 * Connects one artwork row's views to the fields of an ArterinforAdapter row holder. The
 * constructor finds each of the five views by id in the row view, checks its type and assigns it.
 * unbind sets the same fields back to null and works only once.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class Youth100AuthorFragment$ArterinforAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Youth100AuthorFragment.ArterinforAdapter.ViewHolder target;

  public Youth100AuthorFragment$ArterinforAdapter$ViewHolder_ViewBinding(
      Youth100AuthorFragment.ArterinforAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tv_artname = Utils.findRequiredViewAsType(source, R.id.tv_artname, "field 'tv_artname'", TextView.class);
    target.tv_infor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tv_infor'", TextView.class);
    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
  }

  @Override
  public void unbind() {
    Youth100AuthorFragment.ArterinforAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_edit = null;
    target.tv_artname = null;
    target.tv_infor = null;
    target.tv_numbers = null;
  }
}
