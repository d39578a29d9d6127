package com.dravetix.core.net.common.event;

/**
 * The server's answer to a location request. Each screen subscribes to its own subclass.
 */
public abstract class LocationAnswerEvent {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
