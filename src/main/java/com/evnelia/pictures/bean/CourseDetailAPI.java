/*
 * Response wrapper for the course-detail request: getUrl supplies Constants.COURSE_DETAIL,
 * getCacheTime returns 0, and Gson fills data from the JSON key "data".
 */
package com.evnelia.pictures.bean;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class CourseDetailAPI extends BaseJsonEntity<CourseDetailAPI> {

    @Override public String getUrl() {
        return Constants.COURSE_DETAIL;
    }

    @Override public int getCacheTime() {
        return 0;
    }

    @SerializedName("data")
    public CourseDetailBean data;


}
