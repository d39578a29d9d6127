/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): the SDK's set-up calls,
 * which have nothing to set up here.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
