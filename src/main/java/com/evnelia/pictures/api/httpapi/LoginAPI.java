/*
 * Pairs the URL in Constants.LOGIN_USER with a cache time of 0, and Gson maps the response's
 * "data" key to a LoginBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.LoginBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

/**
 * 登录
 */
public class LoginAPI extends BaseJsonEntity<LoginAPI> {

	@Override
	public String getUrl() {
		return Constants.LOGIN_USER;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public LoginBean data;

}
