/*
 * Ties the JSON entity to the Url.Ble.GET_FRAME_INFO endpoint with a zero cache time; it declares
 * no reply fields of its own.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;

import org.xutils.http2.base.BaseJsonEntity;

public class BleGetFrameInfo extends BaseJsonEntity<BleGetFrameInfo> {
    @Override
    public String getUrl() {
        return Url.Ble.GET_FRAME_INFO;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
