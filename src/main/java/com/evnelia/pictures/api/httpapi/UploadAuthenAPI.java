/*
 * Targets Constants.UPLOAD_AUTHEN with cache time 0; the reply's "data" is parsed as a LoginBean,
 * the same type the register and login entities use.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.LoginBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//认证资料上传
public class UploadAuthenAPI extends BaseJsonEntity<UploadAuthenAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_AUTHEN;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public LoginBean data;
}
