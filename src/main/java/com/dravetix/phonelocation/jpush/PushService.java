/*
 * Declares a push service that inherits all its behaviour from JCommonService unchanged.
 */
package com.dravetix.phonelocation.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
