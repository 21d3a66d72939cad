/*
 * Binds Constants.MINE_COPYCOMMENTS to BaseJsonEntity with cache time 0; the reply's "data" object
 * is read into a MyCopyCommentPageBean, a different page type from the one MyCommentsAPI uses.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.MyCopyCommentPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//我的课程评论
public class MyCopyCommentAPI extends BaseJsonEntity<MyCopyCommentAPI> {

	@Override
	public String getUrl() {
		return Constants.MINE_COPYCOMMENTS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public MyCopyCommentPageBean data;
}
