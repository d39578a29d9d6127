package com.dravetix.core.net.common.event;

/**
 * The answer to a location request sent from the friend list.
 */
public class RequestLocationEvent extends LocationAnswerEvent {
}
