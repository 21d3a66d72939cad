/*
 * Pairs the URL in Constants.GET_DETAIL with a cache time of 0, and Gson maps the response's
 * "data" key to a GetWorkDetailBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.modifyBean.GetWorkDetailBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class GetWorkDetailAPI extends BaseJsonEntity<GetWorkDetailAPI> {

	@Override
	public String getUrl() {
		return Constants.GET_DETAIL;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public GetWorkDetailBean data;
}
