/*
 * Units of an expiry period, each carrying the display text that getDesc returns.
 */
package com.dravetix.core.constants;

public enum ExpireUnitEnum {
    DAY("天"), MONTH("个月"), YEAR("年");

    private final String desc;

    ExpireUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
