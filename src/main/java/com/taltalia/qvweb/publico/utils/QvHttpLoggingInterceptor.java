/*
 * Adapts the given logger to OkHttp's HttpLoggingInterceptor and forwards every call to it
 * unchanged. It logs at NONE, which writes nothing, until setLevel is called.
 */
package com.taltalia.qvweb.publico.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs the SDK's HTTP exchanges through the given logger, at the chosen level.
 */
public class QvHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public QvHttpLoggingInterceptor(Logger logger) {
        delegate = new HttpLoggingInterceptor(logger::log);
    }

    public QvHttpLoggingInterceptor setLevel(Level level) {
        // The local level is converted by name into the library's enum, and this object is
        // returned so calls can be chained.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
