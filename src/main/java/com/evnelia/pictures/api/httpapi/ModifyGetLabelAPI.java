/*
 * Pairs the URL in Constants.GET_DETAILLABEL with a cache time of 0, and Gson maps the response's
 * "data" key to a ModifyGetLabelBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ModifyGetLabelBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class ModifyGetLabelAPI extends BaseJsonEntity<ModifyGetLabelAPI> {

	@Override
	public String getUrl() {
		return Constants.GET_DETAILLABEL;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public ModifyGetLabelBean data;
}
