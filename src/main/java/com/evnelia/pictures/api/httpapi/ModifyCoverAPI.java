package com.evnelia.pictures.api.httpapi;

import org.xutils.http2.base.BaseJsonEntity;

/**
 * Its base class is org.xutils.http2.base.BaseJsonEntity, not the com.evnelia.pictures.base one.
 */
public class ModifyCoverAPI extends BaseJsonEntity<ModifyCoverAPI> {

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return null;
	}

}
