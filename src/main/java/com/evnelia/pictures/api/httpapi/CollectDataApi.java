/*
 * Built on org.xutils.http2's BaseJsonEntity; it reports a cache time of 0, returns null from
 * getUrl and declares no data field.
 */
package com.evnelia.pictures.api.httpapi;

import org.xutils.http2.base.BaseJsonEntity;

public class CollectDataApi extends BaseJsonEntity<CollectDataApi> {
    @Override
    public int getCacheTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return null;
    }
}
