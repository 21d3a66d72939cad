/*
 * Targets Constants.VIP_COMMENT with cache time 0; the reply's "data" is taken as a String, unlike
 * the page bean that VIPCommentListAPI reads.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//添加艺术家评论
public class VIPCommentAddAPI extends BaseJsonEntity<VIPCommentAddAPI> {

	@Override
	public String getUrl() {
		return Constants.VIP_COMMENT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
