/*
 * Response model whose URL is Constants.ZBLOGIN, with a cache time of 0 and the JSON "data" value
 * kept as a raw String.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class ZFBPayAPI extends BaseJsonEntity<ZFBPayAPI> {

        @SerializedName("data")
        public String data;

    @Override
    public String getUrl() {
        return Constants.ZBLOGIN;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
