/*
 * Entity for Constants.ARTIST_LIST. The reply's "data" object is read as one MasterPageBean rather
 * than a bare list, with a cache time of 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.MasterPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//大师列表接口
public class ArtisAuthortListAPI extends BaseJsonEntity<ArtisAuthortListAPI> {
    @SerializedName("data")
    public MasterPageBean data;

    @Override
    public String getUrl() {
        return Constants.ARTIST_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
