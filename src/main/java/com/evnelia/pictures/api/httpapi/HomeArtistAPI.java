/*
 * Pairs the URL in Constants.HOME_ARTISTDATA with a cache time of 0, and Gson maps the response's
 * "data" key to a HomeArtistBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HomeArtistBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class HomeArtistAPI extends BaseJsonEntity<HomeArtistAPI> {

	@Override
	public String getUrl() {
		return Constants.HOME_ARTISTDATA;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
	@SerializedName("data")
	public HomeArtistBean data;
}
