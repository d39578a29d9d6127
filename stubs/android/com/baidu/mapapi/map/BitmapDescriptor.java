/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): a marker's image.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
