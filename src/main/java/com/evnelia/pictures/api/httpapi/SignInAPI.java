/*
 * Entity for Constants.SIGN_IN with cache time 0; the reply's "data" is kept as a raw String in
 * the public data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//每日签到
public class SignInAPI extends BaseJsonEntity<SignInAPI> {

	@Override
	public String getUrl() {
		return Constants.SIGN_IN;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public String data;
}
