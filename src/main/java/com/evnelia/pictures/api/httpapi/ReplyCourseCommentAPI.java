/*
 * Points BaseJsonEntity at Constants.REPLY_COURESECOMMENT with cache time 0; it declares no data
 * field, so no reply payload is mapped here.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

//回复课程评论
public class ReplyCourseCommentAPI extends BaseJsonEntity<ReplyCourseCommentAPI> {

	@Override
	public String getUrl() {
		return Constants.REPLY_COURESECOMMENT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
