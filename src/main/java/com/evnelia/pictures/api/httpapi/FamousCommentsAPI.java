/*
 * Pairs the URL in Constants.FAMOUS_COMMENT with a cache time of 0, and Gson reads the "data" key
 * as a JSON array of FamousCommentsBean items.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.FamousCommentsBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamousCommentsAPI extends BaseJsonEntity<FamousCommentsAPI> {

	@Override
	public String getUrl() {
		return Constants.FAMOUS_COMMENT;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public List<FamousCommentsBean> data;
}
