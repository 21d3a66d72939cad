/*
 * Pairs the URL in Constants.COURSE_HOT with a cache time of 0, and Gson maps the response's
 * "data" key to a CoursePageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CoursePageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class HotCourseAPI extends BaseJsonEntity<HotCourseAPI> {

	@Override
	public String getUrl() {
		return Constants.COURSE_HOT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public CoursePageBean data;
}
