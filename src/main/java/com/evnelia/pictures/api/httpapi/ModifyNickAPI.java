/*
 * Pairs the URL in Constants.MODIFY_NICKNAME with a cache time of 0 and declares no response field
 * of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class ModifyNickAPI extends BaseJsonEntity<ModifyNickAPI> {

	@Override
	public String getUrl() {
		return Constants.MODIFY_NICKNAME;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
