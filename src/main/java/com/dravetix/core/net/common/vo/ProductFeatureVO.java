/*
 * A read-only record of one feature a product grants. No setters or constructor are declared, so
 * every field keeps its default (null, false or 0) unless it is filled from outside. Each amount
 * or period value sits beside a boolean flag for that part.
 */
package com.dravetix.core.net.common.vo;

import com.dravetix.core.constants.ExpireUnitEnum;
import com.dravetix.core.constants.FeatureEnum;

/**
 * A feature that a product grants, with its optional amount and period.
 */
public class ProductFeatureVO {
    private FeatureEnum feature;
    private boolean limitAmount;
    private int amount;
    private String amountDesc;
    private boolean limitExpireTime;
    /**
     * This is a count of expireUnit, so the period is expireLength taken together with expireUnit.
     */
    private int expireLength;
    private ExpireUnitEnum expireUnit;

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
