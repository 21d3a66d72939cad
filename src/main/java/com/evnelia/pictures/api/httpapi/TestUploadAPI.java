/*
 * Targets Constants.TEST_UPLOAD with cache time 0; the "data" object of the reply is parsed into
 * an UploadModel held in the public data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.UploadModel;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//预览作品
public class TestUploadAPI extends BaseJsonEntity<TestUploadAPI> {

	@Override
	public String getUrl() {
		return Constants.TEST_UPLOAD;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public UploadModel data;
}
