/*
 * Entity for Constants.CLEAR_WORKS that reports a cache time of 0 and declares no data field of
 * its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

//清空作品
public class ClearWorksAPI extends BaseJsonEntity<ClearWorksAPI> {
    @Override
    public String getUrl() {
        return Constants.CLEAR_WORKS;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
