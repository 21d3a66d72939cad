/*
 * Pairs the URL in Constants.GETARTNAME with a cache time of 0, and Gson maps the response's
 * "data" key to a ModifyArtOneBean; the field is null when that key is absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.modifyBean.ModifyArtOneBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

public class EditArtNameOne extends BaseJsonEntity<EditArtNameOne> {
	@SerializedName("data")
	public ModifyArtOneBean data;
	@Override
	public String getUrl() {
		return Constants.GETARTNAME;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

}
