/*
 * Entity for Constants.REPLY_WORKCOMMENT with a cache time of 0; it declares no data field of its
 * own.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;

public class ArtReplyCommentAPI extends BaseJsonEntity<ArtReplyCommentAPI> {
    @Override
    public String getUrl() {
        return Constants.REPLY_WORKCOMMENT;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
