/*
 * Entity for Constants.UPLOAD_INFOR. The reply's "data" value is kept as a plain String through
 * @SerializedName, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//添加作品信息接口
public class AddWorkAPI extends BaseJsonEntity<AddWorkAPI> {
    @SerializedName("data")
    public String data;

    @Override
    public String getUrl() {
        return Constants.UPLOAD_INFOR;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
