/*
 * Stand-in for the JPush Android client (not served here): the service that apps extend and
 * declare. Delivery runs in JPushInterface's poller, so the service has nothing to do.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
