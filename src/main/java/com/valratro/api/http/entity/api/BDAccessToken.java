package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.google.gson.annotations.SerializedName;

import org.xutils.http2.base.BaseJsonEntity;

/**
 * 百度 access token
 */
public class BDAccessToken extends BaseJsonEntity<BDAccessToken> {

    @SerializedName("access_token")
    private String accessToken;
    /**
     * Lifetime of the token in seconds.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @Override
    public String getUrl() {
        return Url.Baidu.GET_ACCESS_TOKEN;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
