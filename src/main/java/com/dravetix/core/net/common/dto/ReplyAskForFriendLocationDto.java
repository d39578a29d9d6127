package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * Allows or denies a friend's location request, echoing its request code.
 */
public class ReplyAskForFriendLocationDto extends BaseDto {
    public String friendUserName;
    public int requestCode;
    public boolean agreement;

    public ReplyAskForFriendLocationDto(String friendUserName, int requestCode, boolean agreement) {
        this.friendUserName = friendUserName;
        this.requestCode = requestCode;
        this.agreement = agreement;
    }
}
