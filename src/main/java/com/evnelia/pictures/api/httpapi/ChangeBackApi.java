/*
 * Entity for Constants.CHANGE_BACK with a cache time of 0; it declares no data field of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class ChangeBackApi extends BaseJsonEntity<ChangeBackApi> {
    @Override
    public String getUrl() {
        return Constants.CHANGE_BACK;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
