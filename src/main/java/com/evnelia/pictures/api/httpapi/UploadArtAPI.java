/*
 * Entity for Constants.UPLOAD_WORK with cache time 0; Gson maps the reply's "data" object into an
 * UploadResult stored in the public data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.UploadResult;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//上传作品
public class UploadArtAPI extends BaseJsonEntity<UploadArtAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_WORK;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public UploadResult data;
}
