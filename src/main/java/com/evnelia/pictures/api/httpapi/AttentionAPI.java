/*
 * Entity for Constants.ATTENTION_NUMBERS, built on org.xutils.http2's BaseJsonEntity rather than
 * the app's own base, with no data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.retrofit.Constants;

import org.xutils.http2.base.BaseJsonEntity;

//关注接口
public class AttentionAPI extends BaseJsonEntity<AttentionAPI> {
    @Override
    public String getUrl() {
        return Constants.ATTENTION_NUMBERS;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
