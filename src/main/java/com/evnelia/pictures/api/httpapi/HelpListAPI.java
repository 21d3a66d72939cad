/*
 * Pairs the URL in Constants.HELP_LIST with a cache time of 0, and Gson maps the response's "data"
 * key to a HelpPageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HelpPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class HelpListAPI extends BaseJsonEntity<HelpListAPI> {

	@Override
	public String getUrl() {
		return Constants.HELP_LIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
	
	@SerializedName("data")
	public HelpPageBean data;
}
