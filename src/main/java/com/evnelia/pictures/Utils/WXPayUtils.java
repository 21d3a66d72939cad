/*
 * Sends a WeChat Pay order prepared by the server. A WXPayBuilder collects the eight order fields
 * through chained setters, and build() wraps that same builder. When toWXPayNotSign runs, it reads
 * the fields, checks that WeChat is installed, registers the app id and sends one PayReq. Any
 * field left unset is sent as null.
 */
package com.evnelia.pictures.Utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay for an order the backend has already signed: the builder takes the order's fields,
 * and toWXPayNotSign hands them to WeChat as a PayReq without signing anything on the device. The
 * outcome comes back from WeChat to the app's WeChat pay callback screen.
 */
public class WXPayUtils {

    private final WXPayBuilder builder;

    /**
     * Keeps the builder itself rather than copies of its fields, so a setter called after build()
     * still changes what a later toWXPayNotSign sends.
     */
    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    public void toWXPayNotSign(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Without WeChat installed, the user sees a toast and nothing is registered or sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The API was created with a null app id, so the order's appId is registered here before
        // sendReq.
        api.registerApp(builder.appId);
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        request.signType = builder.signType;
        api.sendReq(request);
    }

    /**
     * Each setter returns the builder itself, so calls chain and build() comes last.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private String signType;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayBuilder setSign_type(String signType) {
            this.signType = signType;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
