/*
 * Ties the JSON entity to the Url.Ble.DELETE_ARTID_MESSAGE endpoint with a cache time of zero;
 * Gson maps the reply's "data" key onto the public string field.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.google.gson.annotations.SerializedName;

import org.xutils.http2.base.BaseJsonEntity;

public class BleDeletePasswordInfo extends BaseJsonEntity<BleDeletePasswordInfo> {

    @SerializedName("data")
    public String data;

    @Override
    public String getUrl() {
        return Url.Ble.DELETE_ARTID_MESSAGE;

    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
