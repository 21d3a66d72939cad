/*
 * Entity for Constants.VIP_COMMENTLIST with cache time 0; its "data" is a VIPCommentPageBean, the
 * same page type VIPOrganizeCommentAPI reads from its own URL.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.VIPCommentPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//艺术家评论列表
public class VIPCommentListAPI extends BaseJsonEntity<VIPCommentListAPI> {

	@Override
	public String getUrl() {
		return Constants.VIP_COMMENTLIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public VIPCommentPageBean data;
}
