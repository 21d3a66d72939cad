/*
 * Pairs the URL in Constants.MODIFY_MOBILE with a cache time of 0 and declares no response field
 * of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class ModifyMobileAPI extends BaseJsonEntity<ModifyMobileAPI> {

	@Override
	public String getUrl() {
		return Constants.MODIFY_MOBILE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
