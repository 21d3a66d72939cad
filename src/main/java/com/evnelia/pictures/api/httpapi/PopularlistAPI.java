/*
 * Targets Constants.POPLAR_DATA with cache time 0; the "data" object of the reply is mapped into
 * an OriganizePageBean, which is null when the key is missing.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriganizePageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//热门组织机构
public class PopularlistAPI extends BaseJsonEntity<PopularlistAPI> {

	@Override
	public String getUrl() {
		return Constants.POPLAR_DATA;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OriganizePageBean data;
}
