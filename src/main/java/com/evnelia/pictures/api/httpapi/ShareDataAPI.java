/*
 * Targets Constants.SHARE_HTML with cache time 0; Gson fills data from the reply's "data" object
 * as a ShareDataBean, which is null when the key is missing.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.ShareDataBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//分享
public class ShareDataAPI extends BaseJsonEntity<ShareDataAPI> {

	@Override
	public String getUrl() {
		return Constants.SHARE_HTML;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public ShareDataBean data;
}
