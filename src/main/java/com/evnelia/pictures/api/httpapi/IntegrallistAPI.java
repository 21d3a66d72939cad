/*
 * Pairs the URL in Constants.INTEGRAL_LIST with a cache time of 0, and Gson maps the response's
 * "data" key to an IntegralPageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.IntegralPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class IntegrallistAPI extends BaseJsonEntity<IntegrallistAPI> {

	@Override
	public String getUrl() {
		return Constants.INTEGRAL_LIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public IntegralPageBean data;
}
