// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.share.WbShareHandler (weibo core, not served).
// Weibo sharing is not rebuilt: it answers as a device without the Weibo app installed, so nothing
// is sent. The real SDK reports a share's outcome only through doResultIntent, which the app never
// calls, so there is no failure callback to make.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    /** Nothing to register with: there is no Weibo app. */
    public boolean registerApp() {
        return false;
    }

    /** No Weibo app to send the message to: nothing happens. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
