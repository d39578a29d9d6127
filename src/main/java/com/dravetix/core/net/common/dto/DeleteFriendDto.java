/*
 * Carries, by user name, the friend that the request refers to.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

public class DeleteFriendDto extends BaseDto {
    public String friendUserName;

    public DeleteFriendDto(String friendUserName) {
        this.friendUserName = friendUserName;
    }
}
