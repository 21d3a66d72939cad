/*
 * Points BaseJsonEntity at Constants.UPLOAD_ESSAY with cache time 0; no response payload field is
 * declared.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

//上传短文
public class UploadEssaysAPI extends BaseJsonEntity<UploadEssaysAPI> {

	@Override
	public String getUrl() {
		return Constants.UPLOAD_ESSAY;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
