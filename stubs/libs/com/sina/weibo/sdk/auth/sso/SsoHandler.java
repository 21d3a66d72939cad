// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.auth.sso.SsoHandler (weibo core, not served).
// Weibo sign-in is not rebuilt: it answers as a device without the Weibo app installed, so every
// authorize ends in the listener's onFailure with a "not installed" message.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public static final String ERROR_NOT_INSTALLED = "微博客户端未安装";

    private Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /** No Weibo app to hand the sign-in to: reports onFailure at once. */
    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("-1", ERROR_NOT_INSTALLED));
    }

    /** No Weibo activity was ever started, so there is never a result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
