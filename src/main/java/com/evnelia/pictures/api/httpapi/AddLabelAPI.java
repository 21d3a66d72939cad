/*
 * Entity for Constants.ADD_LABEL. The reply's "data" object is read through @SerializedName into
 * one ArtistLabelBean, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//添加作品标签
public class AddLabelAPI extends BaseJsonEntity<AddLabelAPI> {
    @SerializedName("data")
    public ArtistLabelBean data;

    @Override
    public String getUrl() {
        return Constants.ADD_LABEL;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
