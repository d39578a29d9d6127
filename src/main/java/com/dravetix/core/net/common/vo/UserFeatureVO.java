package com.dravetix.core.net.common.vo;

import com.dravetix.core.constants.FeatureEnum;

/**
 * A feature the user has paid for, usable until expireTime (milliseconds; 0 means no end).
 */
public class UserFeatureVO {
    private FeatureEnum feature;
    private long expireTime;

    public FeatureEnum getFeature() {
        return feature;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
