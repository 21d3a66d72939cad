// Stand-in for JPush's cn.jpush.android.service.JCommonService (JPush SDK, not served).
// The push service is not rebuilt: this is a plain Service that binds to nothing, so the app's
// PushService subclass can be declared and started.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
