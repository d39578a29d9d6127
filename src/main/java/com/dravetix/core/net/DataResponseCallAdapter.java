/*
 * Runs a DataResponse call synchronously through ApiResponseCallAdapter.execute. When the call
 * fails, it returns a failed DataResponse that has no data instead.
 */
package com.dravetix.core.net;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Like ApiResponseCallAdapter, for DataResponse of the given full type.
 */
public class DataResponseCallAdapter<R> implements CallAdapter<DataResponse<R>, DataResponse<R>> {
    /**
     * The full generic type, such as DataResponse<PagedList<X>>, lets Retrofit's Gson converter
     * read the nested data with the right type.
     */
    private final Type type;

    public DataResponseCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public DataResponse<R> adapt(Call<DataResponse<R>> call) {
        return ApiResponseCallAdapter.execute(call, new DataResponse<>(ApiResponse.FAILURE, "网络请求失败"));
    }
}
