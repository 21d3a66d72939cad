/*
 * Pairs the URL in Constants.HOME_WORKDATA with a cache time of 0, and Gson maps "data" to a
 * HomeWorkDataPageBean, shared with FamousWorldDataAPI.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HomeWorkDataPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class HomeWorkAPI extends BaseJsonEntity<HomeWorkAPI> {

	@Override
	public String getUrl() {
		return Constants.HOME_WORKDATA;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public HomeWorkDataPageBean data;
}
