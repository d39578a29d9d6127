package com.dravetix.core.net;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Runs the call at once on the calling thread and returns the server's ApiResponse; any failure
 * (no connection, an HTTP error, an unreadable body) becomes a failed ApiResponse, never a throw.
 */
public class ApiResponseCallAdapter<R extends ApiResponse> implements CallAdapter<R, ApiResponse> {

    @Override
    public Type responseType() {
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<R> call) {
        return execute(call, new ApiResponse(ApiResponse.FAILURE, "网络请求失败"));
    }

    static <T> T execute(Call<? extends T> call, T failure) {
        try {
            Response<? extends T> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return failure;
    }
}
