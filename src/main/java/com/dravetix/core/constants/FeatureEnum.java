/*
 * Each feature carries the display text that getDesc returns; LOCATION is the only constant.
 */
package com.dravetix.core.constants;

/**
 * The paid features.
 */
public enum FeatureEnum {
    LOCATION("查看位置");

    private final String desc;

    FeatureEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
