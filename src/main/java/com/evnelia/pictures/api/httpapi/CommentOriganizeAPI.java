/*
 * Pairs the URL in Constants.COMMENT_ORIGANIZE with a cache time of 0, and Gson reads the
 * response's "data" key into a CommentOriganizePageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CommentOriganizePageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class CommentOriganizeAPI extends BaseJsonEntity<CommentOriganizeAPI> {
	
	@Override
	public String getUrl() {
		return Constants.COMMENT_ORIGANIZE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public CommentOriganizePageBean data;
}
