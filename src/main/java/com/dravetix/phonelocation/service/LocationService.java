/*
 * Wraps a single Baidu LocationClient that the constructor configures once. Every listener
 * registered here hears the same stream of fixes, and start and stop turn that stream on and off
 * for all of them.
 */
package com.dravetix.phonelocation.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client: GCJ-02 fixes with their address, every few seconds while
 * started.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(Utils.CoorType_GCJ02);
        // The span is in milliseconds, so a started client reports a fix about every five seconds.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        // A client that is already running is not started again, so a second screen can call start
        // safely; stop has no such check.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
