// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.api.WeiboMultiMessage (weibo core, not served).
// The message handed to WbShareHandler.shareMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
