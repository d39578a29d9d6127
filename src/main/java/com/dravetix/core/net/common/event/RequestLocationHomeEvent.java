package com.dravetix.core.net.common.event;

/**
 * The answer to a location request sent from the home screen.
 */
public class RequestLocationHomeEvent extends LocationAnswerEvent {
}
