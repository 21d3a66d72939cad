package com.evnelia.pictures.Utils;

import android.app.Activity;

import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;

/**
 * BaseActivity's default status bar: fully transparent, with the layout drawn underneath.
 */
public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        StatusBarUtil2.setTranslucentStatus(activity);
    }
}
