/*
 * Binds DTActivity's six annotated view fields by looking up their IDs in a source view, and
 * clears them again in unbind. The one-argument constructor searches the whole window through its
 * decor view, so it must run after the activity's content view is set.
 */
package com.evnelia.pictures.project.find.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.BaseDragZoomImageView;

public class DTActivity_ViewBinding implements Unbinder {
    private DTActivity target;

    public DTActivity_ViewBinding(DTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DTActivity_ViewBinding(DTActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the ID is absent or the view has a
        // different type.
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
        target.view_back = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'view_back'", ViewPager.class);
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", LinearLayout.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", BaseDragZoomImageView.class);
        target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", BaseDragZoomImageView.class);
    }

    @Override
    public void unbind() {
        DTActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_left = null;
        target.tv_head = null;
        target.view_back = null;
        target.add_img = null;
        target.iv_img = null;
        target.iv_img2 = null;
    }
}
