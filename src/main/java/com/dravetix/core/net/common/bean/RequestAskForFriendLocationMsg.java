package com.dravetix.core.net.common.bean;

/**
 * Push message: a friend asks for this user's location.
 */
public class RequestAskForFriendLocationMsg {
    private String friendUserName;
    private int requestCode;

    public String getFriendUserName() {
        return friendUserName;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
