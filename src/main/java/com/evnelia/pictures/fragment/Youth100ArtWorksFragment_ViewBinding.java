/*
 * Binds the five text views of Youth100ArtWorksFragment from its inflated layout and clears them
 * on unbind. setDetailBean can only write to them between those two calls.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class Youth100ArtWorksFragment_ViewBinding implements Unbinder {
  private Youth100ArtWorksFragment target;

  public Youth100ArtWorksFragment_ViewBinding(Youth100ArtWorksFragment target, View source) {
    this.target = target;

    // Required lookups: the quoted field name labels the error raised when the id is missing or
    // the view is not a TextView.
    target.tv_artName = Utils.findRequiredViewAsType(source, R.id.tv_artName, "field 'tv_artName'", TextView.class);
    target.tv_artister = Utils.findRequiredViewAsType(source, R.id.tv_artister, "field 'tv_artister'", TextView.class);
    target.tv_artContent = Utils.findRequiredViewAsType(source, R.id.tv_artContent, "field 'tv_artContent'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_introducer = Utils.findRequiredViewAsType(source, R.id.tv_introducer, "field 'tv_introducer'", TextView.class);
  }

  @Override
  public void unbind() {
    Youth100ArtWorksFragment target = this.target;
    // Guards against a second unbind; target is cleared first, then each view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_artName = null;
    target.tv_artister = null;
    target.tv_artContent = null;
    target.tv_introduce = null;
    target.tv_introducer = null;
  }
}
