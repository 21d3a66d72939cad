// Stand-in for MPermissions (com.zhy:mpermission-api), which no registry serves: only what the app calls.
package com.zhy.m.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class MPermissions {

    /** Asks Android for the permissions; the answer arrives in the Activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
