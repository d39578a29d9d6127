/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): makes camera moves.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
