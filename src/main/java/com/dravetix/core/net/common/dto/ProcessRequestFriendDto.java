package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * Accepts or refuses the friend request with the given id.
 */
public class ProcessRequestFriendDto extends BaseDto {
    public long requestId;
    public boolean accept;

    public ProcessRequestFriendDto(long requestId, boolean accept) {
        this.requestId = requestId;
        this.accept = accept;
    }
}
