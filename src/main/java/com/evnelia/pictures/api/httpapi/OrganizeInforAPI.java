/*
 * Entity for Constants.ORIGANIZE_INFOR with cache time 0. Its data field maps to an
 * OrganizeInforBean through @SerializedName("data"), so the Java field can be renamed without
 * breaking parsing.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OrganizeInforBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//组织机构详情
public class OrganizeInforAPI extends BaseJsonEntity<OrganizeInforAPI> {

	@Override
	public String getUrl() {
		return Constants.ORIGANIZE_INFOR;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OrganizeInforBean data;
}
