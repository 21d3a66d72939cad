/*
 * Entity for Constants.ORIGANIZE_ATTENTION with cache time 0; the reply's "data" object is parsed
 * into an OriganizeAttentionBean and stays null when the key is missing.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriganizeAttentionBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//关注机构
public class OriganizeAttentionAPI extends BaseJsonEntity<OriganizeAttentionAPI> {

	@Override
	public String getUrl() {
		return Constants.ORIGANIZE_ATTENTION;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OriganizeAttentionBean data;
}
