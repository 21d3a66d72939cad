/*
 * Points BaseJsonEntity at Constants.ORIGANIZE_ARTISTS with cache time 0 and maps the "data"
 * object of the reply into an OriganizeArtistPageBean held in the public data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OriganizeArtistPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//机构艺术家列表
public class OriganizeArtistAPI extends BaseJsonEntity<OriganizeArtistAPI> {

	@Override
	public String getUrl() {
		return Constants.ORIGANIZE_ARTISTS;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OriganizeArtistPageBean data;
}
