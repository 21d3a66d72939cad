/*
 * Entity for Constants.UPLOAD_HELP with cache time 0; the reply's "data" value is mapped into the
 * String field data.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//在线支持 上传
public class UploadHelpAPI extends BaseJsonEntity<UploadHelpAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_HELP;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
