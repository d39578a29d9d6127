/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): makes marker images.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
