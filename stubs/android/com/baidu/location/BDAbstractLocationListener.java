/*
 * Stand-in for the Baidu location SDK (not served here; the location is a device): the listener
 * that LocationClient reports to.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
