/*
 * Request entity for Constants.MINE_COMMENTS with cache time 0; Gson fills data from the reply's
 * "data" key as a CommentsPageBean and leaves it null when that key is absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.CommentsPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//我的评论
public class MyCommentsAPI extends BaseJsonEntity<MyCommentsAPI> {

	@Override
	public String getUrl() {
		return Constants.MINE_COMMENTS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public CommentsPageBean data;
}
