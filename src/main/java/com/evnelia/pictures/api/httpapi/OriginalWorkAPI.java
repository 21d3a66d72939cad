/*
 * Targets Constants.ORIGINALWORK_LIST with cache time 0 and parses the reply's "data" object into
 * an OriginalPageBean, exposed as the public data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriginalPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//原创作品列表
public class OriginalWorkAPI extends BaseJsonEntity<OriginalWorkAPI> {

	@Override
	public String getUrl() {
		return Constants.ORIGINALWORK_LIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OriginalPageBean data;
}
