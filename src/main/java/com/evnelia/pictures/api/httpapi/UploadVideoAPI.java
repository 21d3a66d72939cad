/*
 * Entity for Constants.UPLOAD_VIDEO with cache time 0; the reply's "data" value is read into the
 * String field data, which is null if the key is missing.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//上传视频
public class UploadVideoAPI extends BaseJsonEntity<UploadVideoAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_VIDEO;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
