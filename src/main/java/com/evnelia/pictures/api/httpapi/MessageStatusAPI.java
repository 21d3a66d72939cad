/*
 * Pairs the URL in Constants.MESSAGE_STATUS with a cache time of 0 and declares no response field
 * of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class MessageStatusAPI extends BaseJsonEntity<MessageStatusAPI> {

	@Override
	public String getUrl() {
		return Constants.MESSAGE_STATUS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
