/*
 * Pairs the URL in Constants.MESSAGE_LIST with a cache time of 0, and Gson maps the response's
 * "data" key to a MessagePageBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.MessagePageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class MessagelistAPI extends BaseJsonEntity<MessagelistAPI> {

	@Override
	public String getUrl() {
		return Constants.MESSAGE_LIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public MessagePageBean data;
}
