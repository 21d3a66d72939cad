/*
 * Entity for Constants.REGISTER_CODE with cache time 0; data holds the reply's "data" value as a
 * plain String and is null when absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//获取验证码
public class RegisterCodeAPI extends BaseJsonEntity<RegisterCodeAPI> {

	@Override
	public String getUrl() {
		return Constants.REGISTER_CODE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
