// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.auth.Oauth2AccessToken (weibo core, not served).
// The token a successful sign-in carries: the stand-in SsoHandler makes one from the SSO answer.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String token;
    private String uid;

    public Oauth2AccessToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
