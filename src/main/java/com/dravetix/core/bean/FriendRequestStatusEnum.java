/*
 * The three states of a friend request: waiting, accepted or denied.
 */
package com.dravetix.core.bean;

public enum FriendRequestStatusEnum {
    WAITING, ACCEPT, DENIED
}
