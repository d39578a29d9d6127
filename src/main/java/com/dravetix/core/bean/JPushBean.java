package com.dravetix.core.bean;

/**
 * A friend request: userName asked otherUserName to be friends. It comes in the list of requests
 * waiting for an answer, and in the push messages for a request and for its answer.
 */
public class JPushBean {
    private long id;
    private String userName;
    private String otherUserName;
    private FriendRequestStatusEnum requestStatus;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public FriendRequestStatusEnum getRequestStatus() {
        return requestStatus;
    }
}
