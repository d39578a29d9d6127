package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

/**
 * Asks the user with this phone number to be friends.
 */
public class RequestFriendDto extends BaseDto {
    public String friendUserName;
    public String friendRemark;

    public RequestFriendDto(String friendUserName, String friendRemark) {
        this.friendUserName = friendUserName;
        this.friendRemark = friendRemark;
    }
}
