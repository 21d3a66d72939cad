/*
 * Entity for Constants.COLLECT_ARTIST. The reply's "data" object is read through @SerializedName
 * into one HeadResult, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HeadResult;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class CollectArtistAPI extends BaseJsonEntity<CollectArtistAPI> {
    @SerializedName("data")
    public HeadResult data;

    @Override
    public String getUrl() {
        return Constants.COLLECT_ARTIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
