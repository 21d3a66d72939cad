/*
 * Pairs the URL in Constants.CREATE_ABLUM with a cache time of 0 and declares no response field of
 * its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class CreateAblumAPI extends BaseJsonEntity<CreateAblumAPI> {

	@Override
	public String getUrl() {
		return Constants.CREATE_ABLUM;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
