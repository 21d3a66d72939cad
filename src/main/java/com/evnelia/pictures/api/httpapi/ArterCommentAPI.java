/*
 * Entity for Constants.WORK_COMMENTS. The reply's "data" array is read into a list of
 * CommentlistModel, the same model the add-comment entities read one at a time.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CommentlistModel;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//大师日志评论列表
public class ArterCommentAPI extends BaseJsonEntity<ArterCommentAPI> {
    @SerializedName("data")
    public List<CommentlistModel> data;

    @Override
    public String getUrl() {
        return Constants.WORK_COMMENTS;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
