// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (JPush SDK, not served).
// The push service is not rebuilt: no push messages ever arrive, so a received broadcast is
// simply ignored. Nothing is left abstract, so the app's empty JPushReceiver subclass works.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
