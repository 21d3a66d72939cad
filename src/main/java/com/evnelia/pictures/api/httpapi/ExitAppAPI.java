/*
 * Pairs the URL in Constants.EXIT_APP with a cache time of 0, and Gson reads the response's "data"
 * key as a plain String.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class ExitAppAPI extends BaseJsonEntity<ExitAppAPI> {
	
	@Override
	public String getUrl() {
		return Constants.EXIT_APP;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
	@SerializedName("data")
	public String data;
}
