/*
 * Entity for Constants.ATTENTION_URL. The reply's "data" object is read through @SerializedName
 * into one AttentionBean, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.AttentionBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class ArterAttention extends BaseJsonEntity<ArterAttention> {
    @SerializedName("data")
    public AttentionBean data;

    @Override
    public String getUrl() {
        return Constants.ATTENTION_URL;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
