package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * One page of a user's past locations, newest first.
 */
public class QueryLocationHistoryDto extends BaseDto {
    public String userName;
    public int page;

    public QueryLocationHistoryDto(String userName, int page) {
        this.userName = userName;
        this.page = page;
    }
}
