/*
 * Entity for Constants.ARTIST_HOME. The reply's "data" object is read through @SerializedName into
 * one ArterHomeBean, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//大师日志接口
public class ArtistHomeAPI extends BaseJsonEntity<ArtistHomeAPI> {
    @SerializedName("data")
    public ArterHomeBean data;

    @Override
    public String getUrl() {
        return Constants.ARTIST_HOME;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
