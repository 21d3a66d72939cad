/*
 * Targets Constants.VIP_ORGANIZECOMMENTLIST with cache time 0; the reply's "data" shares
 * VIPCommentPageBean with VIPCommentListAPI, so one bean must fit both replies.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.VIPCommentPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//机构评论列表
public class VIPOrganizeCommentAPI extends BaseJsonEntity<VIPOrganizeCommentAPI> {

	@Override
	public String getUrl() {
		return Constants.VIP_ORGANIZECOMMENTLIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public VIPCommentPageBean data;
}
