/*
 * Entity for Constants.ABLUMLIST_DATA. The reply's "data" array is read into a list of
 * AblumlistBean, and getCacheTime reports 0 like the other entities here.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.AblumlistBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//获取相册列表
public class AblumDataAPI extends BaseJsonEntity<AblumDataAPI> {

    @SerializedName("data")
    public List<AblumlistBean> data;

    @Override
    public String getUrl() {
        return Constants.ABLUMLIST_DATA;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
