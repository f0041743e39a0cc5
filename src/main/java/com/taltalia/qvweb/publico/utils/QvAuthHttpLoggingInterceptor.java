/*
 * Passes every call through OkHttp's HttpLoggingInterceptor, which writes each line to the given
 * logger. Cookie, Set-Cookie and Authorization values are redacted from the log. Nothing is logged
 * until a level above NONE is set.
 */
package com.taltalia.qvweb.publico.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs the sign-in service's HTTP exchanges like QvHttpLoggingInterceptor, with the cookie and token headers left out.
 */
public class QvAuthHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public QvAuthHttpLoggingInterceptor(Logger logger) {
        delegate = new HttpLoggingInterceptor(logger::log);
        delegate.redactHeader("Cookie");
        delegate.redactHeader("Set-Cookie");
        delegate.redactHeader("Authorization");
    }

    public QvAuthHttpLoggingInterceptor setLevel(Level level) {
        // The level is mapped by constant name, which works because the four local names match the
        // library's. A renamed constant would make valueOf throw IllegalArgumentException.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
