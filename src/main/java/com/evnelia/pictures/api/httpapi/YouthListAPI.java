/*
 * Response model for the youth list request, pairing Constants.YOUTH_LIST and a cache time of 0
 * with a "data" payload parsed into ArtisticProductListBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class YouthListAPI extends BaseJsonEntity<YouthListAPI> {
    @SerializedName("data")
    public ArtisticProductListBean data;

    @Override
    public String getUrl() {
        return Constants.YOUTH_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
