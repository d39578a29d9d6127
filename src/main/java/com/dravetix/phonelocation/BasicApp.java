/*
 * Application class that, on creation, records itself and its Context in static fields. It then
 * sets up the shared utilities and Umeng, ARouter, a LocationService and the Baidu map SDK in
 * GCJ02 coordinates. Last, it starts JPush, passing MainActivity.class to its init.
 */
package com.dravetix.phonelocation;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dravetix.core.utils.UtilInitial;
import com.dravetix.phonelocation.jpush.JpushManager;
import com.dravetix.phonelocation.service.LocationService;

public class BasicApp extends Application {
    /**
     * Volatile so the value set in onCreate is visible to other threads; it is null until onCreate
     * has run.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    private static BasicApp basicApp;

    public static BasicApp getInstance() {
        return basicApp;
    }

    //添加了service成员变量
    public LocationService locationService;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of the setup, so getInstance() is non-null while the setup runs.
        basicApp = this;
        //初始化了工具类
        UtilInitial.init(this);
        // Logging and debug mode are opened before ARouter.init, the order ARouter needs.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
        // Set only once; the LocationService below receives this context.
        if (context == null) {
            context = this;
        }
        //实例化了service
        locationService = new LocationService(context);
        initMap();
        JpushManager.getInstance().init(this, MainActivity.class);
        JpushManager.getInstance().setDebugMode(true);
    }

    private void initMap() {
        try {
            // If initializing with the application context throws, it is retried with this
            // Application itself, and the coordinate type is set after either path.
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        // 设置地图使用的坐标类型为GCJ02
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }
}
