// Stand-in for Sina Weibo SDK 4.x com.sina.weibo.sdk.utils.Utility (weibo core, not served).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A fresh random identifier for a share object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
