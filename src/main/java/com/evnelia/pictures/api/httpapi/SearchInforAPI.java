/*
 * Entity for Constants.GET_INFOR with cache time 0; the reply's "data" must be a JSON array, which
 * Gson maps element by element into a List of ArtistLabelBean.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//发现 筛选标签
public class SearchInforAPI extends BaseJsonEntity<SearchInforAPI> {

	@Override
	public String getUrl() {
		return Constants.GET_INFOR;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public List<ArtistLabelBean> data;
}
