/*
 * An event with no fields; its type alone is the message.
 */
package com.dravetix.core.net.common.event;

public class FollowEvent {
}
