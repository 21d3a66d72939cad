/*
 * Entity for Constants.UPLOAD_DETAIL with cache time 0; data keeps the reply's "data" value as a
 * String and is null when the key is absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//上传详情数据
public class UploadDetailAPI extends BaseJsonEntity<UploadDetailAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_DETAIL;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
