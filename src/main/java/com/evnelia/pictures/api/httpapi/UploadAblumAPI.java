/*
 * Entity for Constants.GET_ABLUMINFOR with cache time 0; the reply's "data" object is mapped to a
 * WorkinforBean and is left null if absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.WorkinforBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//获取作品专辑信息
public class UploadAblumAPI extends BaseJsonEntity<UploadAblumAPI> {

	@Override
	public String getUrl() {
		return Constants.GET_ABLUMINFOR;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public WorkinforBean data;
}
