/*
 * Carries a single city name, set by the constructor.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

public class IsCityFreeDto extends BaseDto {
    public String cityName;

    public IsCityFreeDto(String cityName) {
        this.cityName = cityName;
    }
}
