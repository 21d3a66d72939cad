/*
 * Pairs the URL in Constants.GET_LABEL with a cache time of 0, and Gson reads the "data" key as a
 * JSON array of ArtistLabelBean items.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLabelAPI extends BaseJsonEntity<GetLabelAPI> {

	@Override
	public String getUrl() {
		return Constants.GET_LABEL;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public List<ArtistLabelBean> data;
}
