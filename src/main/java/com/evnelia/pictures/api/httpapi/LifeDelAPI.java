/*
 * Pairs the URL in Constants.DEL_LIFETIME with a cache time of 0 and declares no response field of
 * its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class LifeDelAPI extends BaseJsonEntity<LifeDelAPI> {

	@Override
	public String getUrl() {
		return Constants.DEL_LIFETIME;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
