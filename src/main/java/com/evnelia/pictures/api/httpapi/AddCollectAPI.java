/*
 * Entity for Constants.ADD_COLLECT. The reply's "data" object is read through @SerializedName into
 * one CollecsBean, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CollecsBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//收藏作品
public class AddCollectAPI extends BaseJsonEntity<AddCollectAPI> {
    @SerializedName("data")
    public CollecsBean data;

    @Override
    public String getUrl() {
        return Constants.ADD_COLLECT;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
