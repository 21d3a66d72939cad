/*
 * Entity for Constants.SAVE_INTRODUCE with a cache time of 0; it declares no data field of its
 * own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class BriefIntroduceApi extends BaseJsonEntity<BriefIntroduceApi> {

    @Override
    public String getUrl() {
        return Constants.SAVE_INTRODUCE;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
