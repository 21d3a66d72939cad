/*
 * Targets Constants.ORGANIZE_WORKINFOR with cache time 0; Gson maps the reply's "data" object into
 * an OriganizeWorkPageBean held in the public data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriganizeWorkPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//机构作品列表
public class OriganizeWorkInforAPI extends BaseJsonEntity<OriganizeWorkInforAPI> {

	@Override
	public String getUrl() {
		return Constants.ORGANIZE_WORKINFOR;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OriganizeWorkPageBean data;
}
