/*
 * Pairs a friend's user name with the new remark to store for that friend.
 */
package com.dravetix.core.net.common.dto;

import com.dravetix.core.net.BaseDto;

public class UpdateFriendRemarkDto extends BaseDto {
    public String friendUserName;
    public String friendRemark;

    public UpdateFriendRemarkDto(String friendUserName, String friendRemark) {
        this.friendUserName = friendUserName;
        this.friendRemark = friendRemark;
    }
}
