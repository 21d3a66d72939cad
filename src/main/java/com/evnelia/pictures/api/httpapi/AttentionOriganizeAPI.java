/*
 * Entity for Constants.ATTENTION_ORIGANIZE. The reply's "data" object is read as one
 * OriganizePageBean rather than a bare list, and getCacheTime reports 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriganizePageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class AttentionOriganizeAPI extends BaseJsonEntity<AttentionOriganizeAPI> {
    @SerializedName("data")
    public OriganizePageBean data;


    @Override
    public String getUrl() {
        return Constants.ATTENTION_ORIGANIZE;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
