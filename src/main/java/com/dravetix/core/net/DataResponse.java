package com.dravetix.core.net;

/**
 * An ApiResponse that carries data: {"code": 200, "message": "...", "data": ...}.
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse() {
    }

    public DataResponse(int code, String message) {
        super(code, message);
    }

    public T getData() {
        return data;
    }
}
