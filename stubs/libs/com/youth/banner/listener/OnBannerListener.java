// Stand-in for Youth Banner 1.4 (com.youth.banner), which no registry serves: only what the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** A click on the page showing image number position (0-based). */
    void OnBannerClick(int position);
}
