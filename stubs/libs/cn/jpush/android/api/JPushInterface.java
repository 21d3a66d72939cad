// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush SDK, not served).
// The push service is not rebuilt: these calls do nothing. There is no push server to register
// with, so no registration id or alias result is ever delivered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Does nothing (the SDK's own logging switch). */
    public static void setDebugMode(boolean debug) {
    }

    /** Does nothing: there is no push service to connect to. */
    public static void init(Context context) {
    }

    /** Does nothing: no alias is registered and no result broadcast follows. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
