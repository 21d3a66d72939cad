/*
 * Targets Constants.UPLOAD_ABLUM with cache time 0; the reply's "data" is read as a plain String
 * rather than a bean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//作品专辑提交
public class UploadAbluminforAPI extends BaseJsonEntity<UploadAbluminforAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_ABLUM;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
