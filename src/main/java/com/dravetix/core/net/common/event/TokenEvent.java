package com.dravetix.core.net.common.event;

/**
 * Posted when the server answers that the token has expired (code 900).
 */
public class TokenEvent {
}
