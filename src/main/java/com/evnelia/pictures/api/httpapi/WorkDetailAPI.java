/*
 * Response model for the artwork detail request: the URL comes from Constants.GET_ARTDETAIL, the
 * cache time is 0, and the JSON "data" object is parsed into an ArtWorkDetailBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ArtWorkDetailBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class WorkDetailAPI extends BaseJsonEntity<WorkDetailAPI> {
    @SerializedName("data")
    public ArtWorkDetailBean data;

    @Override
    public String getUrl() {
        return Constants.GET_ARTDETAIL;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
