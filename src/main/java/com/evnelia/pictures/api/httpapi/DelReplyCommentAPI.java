/*
 * Pairs the URL in Constants.DELREPLY_COMMENTS with a cache time of 0 and declares no response
 * field of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class DelReplyCommentAPI extends BaseJsonEntity<DelReplyCommentAPI> {

	@Override
	public String getUrl() {
		return Constants.DELREPLY_COMMENTS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
