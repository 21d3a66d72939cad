/*
 * Ties the JSON entity to the Url.Ble.GET_ARTIST_INFO endpoint with a zero cache time; the reply's
 * "data" object is parsed into a BleArtworkInfoEntity.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.valratro.api.http.entity.BleArtworkInfoEntity;
import com.google.gson.annotations.SerializedName;

import org.xutils.http2.base.BaseJsonEntity;

public class BleGetArtistInfo extends BaseJsonEntity<BleGetArtistInfo> {
    @Override
    public String getUrl() {
        return Url.Ble.GET_ARTIST_INFO;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    /**
     * Private; Gson fills it by reflection, and callers read it through getData, which gives null
     * when the reply had no "data" key.
     */
    @SerializedName("data")
    private BleArtworkInfoEntity data;

    public BleArtworkInfoEntity getData() {
        return data;
    }

    public void setData(BleArtworkInfoEntity data) {
        this.data = data;
    }
}
