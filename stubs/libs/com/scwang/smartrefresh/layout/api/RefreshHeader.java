// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header that SmartRefreshLayout shows above its content while a refresh runs.
 */
public interface RefreshHeader {

    /** The view put at the top of the layout. */
    View getView();
}
