/*
 * Pairs the URL in Constants.GET_LIFETIME with a cache time of 0, and Gson maps the response's
 * "data" key to a LifeTimeBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.LifeTimeBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class LifeTimeApi extends BaseJsonEntity<LifeTimeApi> {

	@Override
	public String getUrl() {
		return Constants.GET_LIFETIME;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
	@SerializedName("data")
	public LifeTimeBean data;
}
