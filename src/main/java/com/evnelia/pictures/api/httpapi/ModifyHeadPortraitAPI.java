/*
 * Pairs the URL in Constants.MODIFY_HEAD with a cache time of 0, and Gson reads the response's
 * "data" key as a plain String.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class ModifyHeadPortraitAPI extends BaseJsonEntity<ModifyHeadPortraitAPI> {

	@Override
	public String getUrl() {
		return  Constants.MODIFY_HEAD;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
