/*
 * Subclass of the JPush common service that adds nothing to its parent.
 */
package com.evnelia.pictures.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
