package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * The user whose last location is asked for, or whose last location's time is refreshed.
 */
public class LastLocationDto extends BaseDto {
    public String userName;

    public LastLocationDto(String userName) {
        this.userName = userName;
    }
}
