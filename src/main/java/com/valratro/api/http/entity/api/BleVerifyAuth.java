/*
 * Ties the JSON entity to the Url.Ble.VERIFY_AUTH endpoint with a zero cache time; it declares no
 * reply fields of its own.
 */
package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;

import org.xutils.http2.base.BaseJsonEntity;

public class BleVerifyAuth extends BaseJsonEntity<BleVerifyAuth> {

    @Override
    public String getUrl() {
        return Url.Ble.VERIFY_AUTH;

    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
