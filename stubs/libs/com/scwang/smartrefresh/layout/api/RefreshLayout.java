// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * What an OnRefreshListener receives: the refreshing layout.
 */
public interface RefreshLayout {

    /** The layout view itself. */
    ViewGroup getLayout();
}
