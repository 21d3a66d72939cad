/*
 * Entity for Constants.ARTIST_HISTORY. The reply's "data" object is read as one OriginalPageBean
 * rather than a bare list, with a cache time of 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriginalPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//大师时代列表
public class ArtistHistoryAPI extends BaseJsonEntity<ArtistHistoryAPI> {

    @SerializedName("data")
    public OriginalPageBean data;

    @Override
    public String getUrl() {
        return Constants.ARTIST_HISTORY;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
