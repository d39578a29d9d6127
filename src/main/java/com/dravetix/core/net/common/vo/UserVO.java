package com.dravetix.core.net.common.vo;

/**
 * A user as a friend: the user name is the phone number.
 */
public class UserVO {
    private String userName;
    private String friendRemark;

    public String getUserName() {
        return userName;
    }

    public UserVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getFriendRemark() {
        return friendRemark;
    }
}
