/*
 * Looks up the list and the empty panel by id in the given root view and assigns them to the
 * fragment's fields in the constructor; unbind nulls them again, and it works only once per
 * binder.
 */
package com.evnelia.pictures.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnelia.pictures.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BasePaintFragment_ViewBinding implements Unbinder {
    private BasePaintFragment target;

    public BasePaintFragment_ViewBinding(BasePaintFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is not in the
        // view or the view is not of the requested class, so a layout without these ids breaks at
        // bind time rather than later.
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mXRecyclerView'",
                XRecyclerView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BasePaintFragment target = this.target;
        // The target is cleared at the end of the first unbind, so a second call lands here and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mXRecyclerView = null;
        target.ll_empty = null;
    }
}
