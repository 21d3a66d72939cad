/*
 * Response model for the welcome banner request: getUrl supplies Constants.WELCOME_HOMEBANNER,
 * getCacheTime returns 0, and Gson fills data from the JSON "data" key.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.WelcomBannerBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class WelcomeBannerAPI extends BaseJsonEntity<WelcomeBannerAPI> {
    @SerializedName("data")
    public WelcomBannerBean data;

    @Override
    public String getUrl() {
        return Constants.WELCOME_HOMEBANNER;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
