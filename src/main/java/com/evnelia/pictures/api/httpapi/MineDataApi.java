/*
 * Pairs the URL in Constants.MINE_DATA with a cache time of 0, and Gson maps the response's "data"
 * key to a MineDataBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.MineDataBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class MineDataApi extends BaseJsonEntity<MineDataApi> {

	@Override
	public String getUrl() {
		return Constants.MINE_DATA;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
	
	@SerializedName("data")
	public MineDataBean data;
}
