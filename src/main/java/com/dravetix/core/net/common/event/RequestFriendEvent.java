package com.dravetix.core.net.common.event;

/**
 * Posted when a friend request of this user was accepted: friend lists refresh.
 */
public class RequestFriendEvent {
}
