/*
 * Pairs the URL in Constants.FAMOUS_WORLD with a cache time of 0, and Gson maps "data" to a
 * HomeWorkDataPageBean, the type HomeWorkAPI also uses.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HomeWorkDataPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class FamousWorldDataAPI extends BaseJsonEntity<FamousWorldDataAPI> {

	@Override
	public String getUrl() {
		return Constants.FAMOUS_WORLD;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public HomeWorkDataPageBean data;
}
