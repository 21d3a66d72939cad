/*
 * Targets Constants.WBLOGIN with cache time 0; the reply's "data" is parsed as a LoginBean, the
 * same type that WXLoginAPI and RegisterNickAPI read.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.LoginBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//微博登录
public class WBLoginAPI extends BaseJsonEntity<WBLoginAPI> {

	@Override
	public String getUrl() {
		return Constants.WBLOGIN;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public LoginBean data;
}
