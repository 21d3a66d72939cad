/*
 * Targets Constants.WXREGISTERBIND with cache time 0; its "data" object becomes a LoginBean, the
 * type it shares with the login and register entities here.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.LoginBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//微信注册绑定账号
public class WXRegisterBindAPI extends BaseJsonEntity<WXRegisterBindAPI> {

	@Override
	public String getUrl() {
		return Constants.WXREGISTERBIND;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public LoginBean data;
}
