/*
 * Request entity that points BaseJsonEntity at Constants.MODIFY_PASSWORD with a cache time of 0
 * and maps no response payload.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

//修改密码
public class ModifyPasswordAPI extends BaseJsonEntity<ModifyPasswordAPI> {

	@Override
	public String getUrl() {
		return Constants.MODIFY_PASSWORD;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
