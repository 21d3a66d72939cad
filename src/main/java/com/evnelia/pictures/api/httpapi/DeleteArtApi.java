/*
 * Pairs the URL in Constants.DELETE_ABLUM with a cache time of 0 and declares no response field of
 * its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class DeleteArtApi extends BaseJsonEntity<DeleteArtApi> {

	@Override
	public String getUrl() {
		return Constants.DELETE_ABLUM;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
