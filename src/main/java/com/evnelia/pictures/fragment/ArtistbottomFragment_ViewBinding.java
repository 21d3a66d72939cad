/*
 * Connects ArtistbottomFragment's six annotated view fields to views under a given root. The
 * constructor looks up each id in source, checks the view's type and assigns it to the fragment's
 * field, and unbind sets those fields back to null. Every lookup is required, so a layout missing
 * any of the ids fails while the binding is built, and the quoted field name appears in that
 * error.
 */
package com.evnelia.pictures.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.google.android.material.tabs.TabLayout;

public class ArtistbottomFragment_ViewBinding implements Unbinder {
    private ArtistbottomFragment target;

    @UiThread
    public ArtistbottomFragment_ViewBinding(ArtistbottomFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.tab_item = Utils.findRequiredViewAsType(source, R.id.tab_item, "field 'tab_item'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
        target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
        target.tv_focuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tv_focuse'", TextView.class);
    }

    @Override
    public void unbind() {
        ArtistbottomFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_item = null;
        target.mViewpager = null;
        target.ll_left = null;
        target.tv_head = null;
        target.fl_right = null;
        target.tv_focuse = null;
    }
}
