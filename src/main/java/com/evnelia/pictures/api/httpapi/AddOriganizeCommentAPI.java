/*
 * Entity for Constants.VIP_ORGANIZEADDCOMMENT. Unlike the other add-comment entities, it keeps the
 * reply's "data" value as a plain String rather than a CommentlistModel.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class AddOriganizeCommentAPI extends BaseJsonEntity<AddOriganizeCommentAPI> {
        @SerializedName("data")
    public String data;

    @Override
    public String getUrl() {
        return Constants.VIP_ORGANIZEADDCOMMENT;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
