package com.dravetix.core.net;

/**
 * The server's answer: {"code": 200, "message": "..."}; any other code is a failure, and 900 means
 * the token has expired.
 */
public class ApiResponse {
    public static final int SUCCESS = 200;
    /** Set on the app side when the call failed before the server answered. */
    public static final int FAILURE = -1;

    private int code;
    private String message;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean success() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
