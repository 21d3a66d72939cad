/*
 * Points the fragment's seven view fields at views found by id under the given root view, and
 * nulls them again on unbind.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;

public class ArtistWorkFragment_ViewBinding implements Unbinder {
    private ArtistWorkFragment target;

    public ArtistWorkFragment_ViewBinding(ArtistWorkFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // the wrong type, so a layout mismatch fails at bind time.
        target.ll_arts = Utils.findRequiredViewAsType(source, R.id.ll_arts, "field 'll_arts'", LinearLayout.class);
        target.tv_artistName = Utils.findRequiredViewAsType(source, R.id.tv_artistName, "field 'tv_artistName'", TextView.class);
        target.tv_artistNumber = Utils.findRequiredViewAsType(source, R.id.tv_artistNumber, "field 'tv_artistNumber'", TextView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        target.iv_workthumbnail = Utils.findRequiredViewAsType(source, R.id.iv_workthumbnail, "field 'iv_workthumbnail'", ImageView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ArtistWorkFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.ll_arts = null;
        target.tv_artistName = null;
        target.tv_artistNumber = null;
        target.iv_edit = null;
        target.iv_workthumbnail = null;
        target.lv_data = null;
        target.ll_empty = null;
    }
}
