/*
 * Stand-in for the Baidu location SDK (not served here; the location is a device): the options that
 * LocationClient reads.
 */
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress;

    /** Android's fixes come in one coordinate system, so the type is not applied. */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
