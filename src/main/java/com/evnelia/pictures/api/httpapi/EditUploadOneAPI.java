/*
 * Pairs the URL in Constants.UPLOAD_ONE with a cache time of 0 and declares no response field of
 * its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class EditUploadOneAPI extends BaseJsonEntity<EditUploadOneAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_ONE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
