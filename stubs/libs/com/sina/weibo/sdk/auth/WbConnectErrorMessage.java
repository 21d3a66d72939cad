// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.auth.WbConnectErrorMessage (weibo core, not served).
// The error code and message of a failed sign-in.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private String errorCode;
    private String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
