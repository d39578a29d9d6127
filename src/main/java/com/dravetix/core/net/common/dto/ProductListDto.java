package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;
import com.dravetix.core.constants.FeatureEnum;

/**
 * The products that unlock the given feature.
 */
public class ProductListDto extends BaseDto {
    public FeatureEnum feature;

    public ProductListDto(FeatureEnum feature) {
        this.feature = feature;
    }
}
