/*
 * Ties the JSON entity to the Url.Ble.PICTURE_FRAME_ADD endpoint with a zero cache time and
 * exposes the reply body as a parsed object.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.valratro.api.http.entity.BleFrameResult;
import com.google.gson.annotations.SerializedName;

import org.xutils.http2.base.BaseJsonEntity;

public class BleFrameAddApi extends BaseJsonEntity<BleFrameAddApi> {
    @Override
    public String getUrl() {
        return Url.Ble.PICTURE_FRAME_ADD;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    /**
     * Gson parses the reply's "data" object into a BleFrameResult; the field stays null if the key
     * is absent.
     */
    @SerializedName("data")
    public BleFrameResult data;
}
