/*
 * Ties the JSON entity to the Url.Ble.SECOND_BLUETOOTH_WRITE endpoint with a zero cache time and
 * holds the reply's message and parsed artwork object behind getters and setters.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.valratro.api.http.entity.BleArtWrokInfoEntityV2;

import org.xutils.http2.base.BaseJsonEntity;

public class SecondBluetoothWrite extends BaseJsonEntity<SecondBluetoothWrite> {

    @Override
    public String getUrl() {
        return Url.Ble.SECOND_BLUETOOTH_WRITE;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    private String msg;
    private BleArtWrokInfoEntityV2 data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BleArtWrokInfoEntityV2 getData() {
        return data;
    }

    public void setData(BleArtWrokInfoEntityV2 data) {
        this.data = data;
    }
}
