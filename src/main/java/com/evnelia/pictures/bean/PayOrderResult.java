package com.evnelia.pictures.bean;

/**
 * WeChat Pay order data from the server, passed on to the WeChat SDK.
 */
public class PayOrderResult {

    private String prepayid;
    private String partnerid;
    private String noncestr;
    private String timestamp;
    private String paySign;

    public String getPrepayid() {
        return prepayid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
