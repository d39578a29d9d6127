package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * A page of a list, counted from 0.
 */
public class FriendListDto extends BaseDto {
    public int page;
    public int size = 20;

    public FriendListDto(int page) {
        this.page = page;
    }
}
