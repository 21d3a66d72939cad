/*
 * Pairs the URL in Constants.MESSAGE_NUMBERS with a cache time of 0, and Gson maps the response's
 * "data" key to a MessageNumberBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.MessageNumberBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class MessageNumbersAPI extends BaseJsonEntity<MessageNumbersAPI> {

	@Override
	public String getUrl() {
		return Constants.MESSAGE_NUMBERS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
	
	@SerializedName("data")
	public MessageNumberBean data;
}
