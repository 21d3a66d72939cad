/*
 * Ties the JSON entity to the Url.Ble.UPDATE_PASSWORD endpoint with a zero cache time; Gson maps
 * the reply's "data" key onto the public string field.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.google.gson.annotations.SerializedName;

import org.xutils.http2.base.BaseJsonEntity;

public class BleUpdatePasswordInfo extends BaseJsonEntity<BleUpdatePasswordInfo> {

    @SerializedName("data")
    public String data;

    @Override
    public String getUrl() {
        return Url.Ble.UPDATE_PASSWORD;

    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
