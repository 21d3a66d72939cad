/*
 * Entity for Constants.VERSION_MESSAGE with cache time 0; "data" maps to the nested
 * VersionBean.DataBean, not to VersionBean itself.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.VersionBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//版本信息
public class VersionDataAPI extends BaseJsonEntity<VersionDataAPI> {

	@Override
	public String getUrl() {
		return Constants.VERSION_MESSAGE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public VersionBean.DataBean data;
}
