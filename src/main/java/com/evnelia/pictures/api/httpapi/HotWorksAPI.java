/*
 * Pairs the URL in Constants.HOT_WORKS with a cache time of 0, and Gson maps the response's "data"
 * key to a HotPageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HotPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class HotWorksAPI extends BaseJsonEntity<HotWorksAPI> {

	@Override
	public String getUrl() {
		return Constants.HOT_WORKS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public HotPageBean data;
}
