/*
 * Subclass of the JPush message receiver that adds only an alias sequence constant.
 */
package com.evnelia.pictures.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
    public static final int JPUSH_ALIAS_SEQUENCE = 100000000;
}
