package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;

import org.xutils.http2.base.BaseJsonEntity;

/**
 * 获取固件版本号: data is the download address of newer firmware, empty when there is none.
 */
public class GetFirmwareVersion extends BaseJsonEntity<GetFirmwareVersion> {

    @Override
    public String getUrl() {
        return Url.Ble.GET_FIRMWARE_VERSION_NO;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    private String data;

    public String getData() {
        return data;
    }
}
