/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): a camera move.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
