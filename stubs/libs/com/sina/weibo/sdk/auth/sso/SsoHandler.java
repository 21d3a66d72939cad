// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.auth.sso.SsoHandler (weibo core, not served).
// Weibo sign-in is not rebuilt. On a device without the Weibo app (the usual case here) every
// authorize ends in the listener's onFailure with a "not installed" message. Where an app answers
// the Weibo SSO activity (com.sina.weibo/.SSOActivity), it is started for result as the SDK does,
// and authorizeCallBack reads its answer: the extras "access_token" and "uid", or "error".
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public static final String ERROR_NOT_INSTALLED = "微博客户端未安装";
    /** The SDK's request code for the SSO activity. */
    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        Intent intent = new Intent().setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onFailure(new WbConnectErrorMessage("-1", ERROR_NOT_INSTALLED));
            return;
        }
        this.listener = listener;
        intent.putExtra("packagename", activity.getPackageName());
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    /** Takes the SSO activity's answer, if this is one. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        WbAuthListener l = listener;
        listener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            l.cancel();
        } else if (data.getStringExtra("error") != null) {
            l.onFailure(new WbConnectErrorMessage(String.valueOf(data.getIntExtra("error_code", -1)), data.getStringExtra("error")));
        } else {
            l.onSuccess(new Oauth2AccessToken(data.getStringExtra("access_token"), data.getStringExtra("uid")));
        }
    }
}
