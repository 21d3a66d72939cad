/*
 * Entity for Constants.SET_FACE with cache time 0 and no data field of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

//设置封面
public class SetFaceAPI extends BaseJsonEntity<SetFaceAPI> {

	@Override
	public String getUrl() {
		return Constants.SET_FACE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
