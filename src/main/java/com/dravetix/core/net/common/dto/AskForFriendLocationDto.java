package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * Asks a friend for their location; the friend answers with the same request code.
 */
public class AskForFriendLocationDto extends BaseDto {
    public String friendUserName;
    public int requestCode;

    public AskForFriendLocationDto(String friendUserName, int requestCode) {
        this.friendUserName = friendUserName;
        this.requestCode = requestCode;
    }
}
