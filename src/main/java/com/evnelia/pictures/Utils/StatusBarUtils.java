package com.evnelia.pictures.Utils;

import android.app.Activity;

import com.evnelia.pictures.Utils.statusbar.StatusBarUtil2;

/**
 * Status bar icon style for a screen: dark icons (true) for light pages, light icons (false) for
 * dark pages.
 */
public class StatusBarUtils {

    public static void setNativeLightStatusBar(Activity activity, boolean dark) {
        StatusBarUtil2.setStatusBarDarkTheme(activity, dark);
    }
}
