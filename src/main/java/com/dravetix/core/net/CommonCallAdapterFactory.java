/*
 * Chooses a Retrofit call adapter from a service method's return type, after logging its
 * annotations and raw type.
 */
package com.dravetix.core.net;

import android.util.Log;

import com.dravetix.core.utils.Linq;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Linq.of(annotations).forEach(item -> {
            Log.d("dzh1", "annotation: " + item.annotationType().getName());
        });
        Class<?> rawType = getRawType(type);
        Log.d("dzh1", "rawType:" + rawType.getName());
        // ApiResponse must match exactly, while any DataResponse parameterization matches by raw
        // type and passes its full type on.
        if (type == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(type);
        }
        // Returning null lets Retrofit try later factories.
        return null;
    }
}
