package com.dravetix.core.net.common.vo;

/**
 * One stored location of a user. A new one, with no address, stands for "none".
 */
public class LocationHistory {
    private double latituide;
    private double logituide;
    private String address;

    public double getLatituide() {
        return latituide;
    }

    public double getLogituide() {
        return logituide;
    }

    public String getAddress() {
        return address;
    }
}
