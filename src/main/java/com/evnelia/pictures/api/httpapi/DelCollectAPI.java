/*
 * Pairs the URL in Constants.DEL_COLLECT with a cache time of 0 and declares no response field of
 * its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class DelCollectAPI extends BaseJsonEntity<DelCollectAPI> {

	@Override
	public String getUrl() {
		return Constants.DEL_COLLECT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
