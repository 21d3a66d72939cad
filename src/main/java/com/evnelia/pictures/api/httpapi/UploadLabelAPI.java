/*
 * Targets Constants.UPLOAD_LABEL with cache time 0; Gson stores the reply's "data" value as a
 * String in data.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//添加标签
public class UploadLabelAPI extends BaseJsonEntity<UploadLabelAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_LABEL;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
