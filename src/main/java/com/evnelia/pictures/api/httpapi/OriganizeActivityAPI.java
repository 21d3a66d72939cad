/*
 * Entity for Constants.ORIGANIZEACTIVITYLIST with cache time 0, parameterised by its own type like
 * every entity here; the reply's "data" object becomes an OriganizeActivityPageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriganizeActivityPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//机构活动列表
public class OriganizeActivityAPI extends BaseJsonEntity<OriganizeActivityAPI> {

	@Override
	public String getUrl() {
		return Constants.ORIGANIZEACTIVITYLIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OriganizeActivityPageBean data;
}
