/*
 * Pairs the URL in Constants.DETAIL_UPLOAD with a cache time of 0, and Gson reads the response's
 * "data" key as a plain String.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class DetailUploadAPI extends BaseJsonEntity<DetailUploadAPI> {

	@Override
	public String getUrl() {
		return Constants.DETAIL_UPLOAD;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
	@SerializedName("data")
	public String data;
}
