/*
 * Targets Constants.REGISTER_NICK with cache time 0; its "data" is a LoginBean, the same type read
 * by the WB and WX login entities and by UploadAuthenAPI.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.LoginBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//注册
public class RegisterNickAPI extends BaseJsonEntity<RegisterNickAPI> {

	@Override
	public String getUrl() {
		return Constants.REGISTER_NICK;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public LoginBean data;
}
