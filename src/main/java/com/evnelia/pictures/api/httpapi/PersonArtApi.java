/*
 * Entity for Constants.PERSON_ARTS with cache time 0; the reply's "data" object is mapped to a
 * HotPageBean and stays null when absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.HotPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//获取新作列表
public class PersonArtApi extends BaseJsonEntity<PersonArtApi> {

	@Override
	public String getUrl() {
		return Constants.PERSON_ARTS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public HotPageBean data;
}
