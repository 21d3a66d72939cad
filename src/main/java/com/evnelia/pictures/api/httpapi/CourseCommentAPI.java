/*
 * Pairs the URL in Constants.COURSE_COMMENTLIST with a cache time of 0, and Gson reads the "data"
 * key as a JSON array of CommentlistModel items.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CommentlistModel;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseCommentAPI extends BaseJsonEntity<CourseCommentAPI> {

	@Override
	public String getUrl() {
		return Constants.COURSE_COMMENTLIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public List<CommentlistModel> data;
}
