/*
 * Entity on the app's own base for the same Constants.ATTENTION_NUMBERS URL as AttentionAPI. It
 * reads the reply's "data" object as one AttentionArterPageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.AttentionArterPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class AttentionArterAPI extends BaseJsonEntity<AttentionArterAPI> {

    @SerializedName("data")
    public AttentionArterPageBean data;

    @Override
    public String getUrl() {
        return Constants.ATTENTION_NUMBERS;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
