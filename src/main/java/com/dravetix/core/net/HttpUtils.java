/*
 * Builds one shared Retrofit instance on the first getService call and creates a service proxy
 * from it on each call. Because the method is synchronized, concurrent first calls still build the
 * instance only once. The interceptor reads the cached login when each request is sent, so logging
 * in or out changes the header without rebuilding the client.
 */
package com.dravetix.core.net;

import com.dravetix.core.net.common.vo.LoginVO;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.core.utils.PublicUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Services for the app's server, whose address is the manifest's BASE_URL meta-data. Each request
 * carries the cached login's token in the "token" header.
 */
public class HttpUtils {
    private static Retrofit retrofit;

    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            // Connections time out after 10 seconds and reads after 20.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        LoginVO login = CacheUtils.getLoginData();
                        // Without a cached login or token, the request goes out with no token
                        // header.
                        if (login != null && login.getToken() != null) {
                            request.header("token", login.getToken());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // CommonCallAdapterFactory is added before the RxJava factory, so Retrofit asks it
            // first and uses the first factory that returns an adapter.
            retrofit = new Retrofit.Builder()
                    .baseUrl(PublicUtils.metadata("BASE_URL"))
                    .client(client)
                    .addCallAdapterFactory(new CommonCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
