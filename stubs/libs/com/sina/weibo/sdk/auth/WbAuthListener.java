// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.auth.WbAuthListener (weibo core, not served).
// The sign-in outcome callbacks of SsoHandler.authorize.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
