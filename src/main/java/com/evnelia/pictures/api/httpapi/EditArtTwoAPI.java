/*
 * Pairs the URL in Constants.GETARTTWO with a cache time of 0, and Gson maps the response's "data"
 * key to a ModifyArtTwoBean; the field is null when that key is absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.modifyBean.ModifyArtTwoBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class EditArtTwoAPI extends BaseJsonEntity<EditArtTwoAPI> {
	@SerializedName("data")
	public ModifyArtTwoBean data;
	@Override
	public String getUrl() {
		return Constants.GETARTTWO;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
