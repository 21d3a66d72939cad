/*
 * Pairs the URL in Constants.GET_MODIFYABLUM with a cache time of 0, and Gson maps the response's
 * "data" key to a ModifyAblumDataBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ModifyAblumDataBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class ModifyAblumAPI extends BaseJsonEntity<ModifyAblumAPI> {

	@Override
	public String getUrl() {
		return Constants.GET_MODIFYABLUM;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public ModifyAblumDataBean data;
}
