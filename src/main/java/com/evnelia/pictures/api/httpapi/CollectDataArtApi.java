/*
 * Entity for Constants.COLLECT_ARTS. The reply's "data" object is read as one HotPageBean rather
 * than a bare list, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HotPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class CollectDataArtApi extends BaseJsonEntity<CollectDataArtApi> {
    @SerializedName("data")
    public HotPageBean data;

    @Override
    public String getUrl() {
        return Constants.COLLECT_ARTS;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
