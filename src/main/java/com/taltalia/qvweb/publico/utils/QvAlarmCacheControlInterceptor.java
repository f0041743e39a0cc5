package com.taltalia.qvweb.publico.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Alarm queries must always reach the alarm server: no cached answer is used or kept.
 */
public class QvAlarmCacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder()
                .header("Cache-Control", "no-cache")
                .build());
        return response.newBuilder()
                .header("Cache-Control", "no-store")
                .removeHeader("Pragma")
                .build();
    }
}
