/*
 * Entity that points at Constants.COMMENT_INFOR with a cache time of 0; it declares no data field
 * of its own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class ArtistModifyAPI extends BaseJsonEntity<ArtistModifyAPI> {
    @Override
    public String getUrl() {
        return Constants.COMMENT_INFOR;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
