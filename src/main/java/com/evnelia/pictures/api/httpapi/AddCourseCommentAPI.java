/*
 * Entity for Constants.ADD_COURSECOMMENT. Like AddArterCommentAPI, it reads the reply's "data"
 * object as one CommentlistModel, with a cache time of 0.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CommentlistModel;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class AddCourseCommentAPI extends BaseJsonEntity<AddCourseCommentAPI> {

    @SerializedName("data")
    public CommentlistModel data;

    @Override
    public String getUrl() {
        return Constants.ADD_COURSECOMMENT;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
