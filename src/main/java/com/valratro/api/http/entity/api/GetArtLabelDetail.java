/*
 * Ties the JSON entity to the Url.Ble.GET_ART_LABEL_DETAIL endpoint with a zero cache time and
 * holds the reply's message and parsed detail object behind getters and setters.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.valratro.api.http.entity.BleFrameInfoEntityV2;

import org.xutils.http2.base.BaseJsonEntity;

public class GetArtLabelDetail extends BaseJsonEntity<GetArtLabelDetail> {

    @Override
    public String getUrl() {
        return Url.Ble.GET_ART_LABEL_DETAIL;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    private String msg;
    private BleFrameInfoEntityV2 data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BleFrameInfoEntityV2 getData() {
        return data;
    }

    public void setData(BleFrameInfoEntityV2 data) {
        this.data = data;
    }
}
