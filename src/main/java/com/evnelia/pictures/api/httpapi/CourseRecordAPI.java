/*
 * Pairs the URL in Constants.COURSE_RECORD with a cache time of 0, and Gson maps "data" to a
 * CoursePageBean, the same type CourseListAPI uses.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CoursePageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class CourseRecordAPI extends BaseJsonEntity<CourseRecordAPI> {

	@Override
	public String getUrl() {
		return Constants.COURSE_RECORD;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public CoursePageBean data;
}
