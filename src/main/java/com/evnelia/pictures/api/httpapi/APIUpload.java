/*
 * Entity for Constants.WORK_UPLOAD. Gson's @SerializedName maps the reply's "data" value into a
 * plain String, and the reported cache time is 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//上传作品
public class APIUpload extends BaseJsonEntity<APIUpload> {

    @SerializedName("data")
    public String data;

    @Override
    public String getUrl() {
        return Constants.WORK_UPLOAD;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
