/*
 * Entity for Constants.ADDWORK_COMMENTS. The reply's "data" object is read as a single
 * CommentlistModel, unlike ArterCommentAPI, which reads a list of them.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CommentlistModel;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class AddArterCommentAPI extends BaseJsonEntity<AddArterCommentAPI> {
    @SerializedName("data")
    public CommentlistModel data;


    @Override
    public String getUrl() {
        return Constants.ADDWORK_COMMENTS;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
