/*
 * Pairs the URL in Constants.SAVE_LIFETIME with a cache time of 0 and declares no response field
 * of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class LifeAddApi extends BaseJsonEntity<LifeAddApi> {

	@Override
	public String getUrl() {
		return Constants.SAVE_LIFETIME;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
