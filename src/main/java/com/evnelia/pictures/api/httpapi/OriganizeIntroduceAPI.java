/*
 * Entity for Constants.ORGANIZE_INTRODUCE with cache time 0; the reply's "data" object is read
 * into a LifeTimeBean and is left null when absent.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.LifeTimeBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//机构简介
public class OriganizeIntroduceAPI extends BaseJsonEntity<OriganizeIntroduceAPI> {

	@Override
	public String getUrl() {
		return Constants.ORGANIZE_INTRODUCE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public LifeTimeBean data;
}
