/*
 * Stand-in for the Baidu map SDK (not served here; the map is a renderer): the coordinate systems.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
