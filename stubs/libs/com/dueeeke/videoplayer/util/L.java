// Stand-in for DKPlayer (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
package com.dueeeke.videoplayer.util;

import android.util.Log;

/** The player's log, under the tag "DKPlayer". */
public class L {

    private static final String TAG = "DKPlayer";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
