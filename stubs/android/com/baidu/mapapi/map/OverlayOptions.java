/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): what can be put on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
