/*
 * Runs a blocking OkHttp GET on an IO thread, reads the JSON body with Gson into the given class,
 * and delivers a QvResult to the listener on the Android main thread. The returned QvObservable
 * holds the subscription, and its stop flag is checked just before delivery so that a stopped
 * caller hears nothing. The listener is called at most once, with code 0 and the value, an HTTP
 * status code, or -1.
 */
package com.taltalia.qvweb.publico.utils;

import com.google.gson.Gson;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain JSON GET requests outside Retrofit, answered on the main thread. A transport failure or an
 * unparsable body gives -1, an HTTP error its status code.
 */
public class OkHttpRequestUtil {

    /**
     * One Gson instance is shared by all calls; Gson is thread-safe, so concurrent requests can
     * use it.
     */
    private static final Gson gson = new Gson();

    public static <T> QvObservable get(String url, Map<String, String> headers, Map<String, String> params,
                                       Class<T> type, LoadListener<T> listener) {
        QvObservable observable = new QvObservable();
        observable.setDisposable(Observable.fromCallable(() -> {
                    HttpUrl httpUrl = HttpUrl.parse(url);
                    // A URL OkHttp cannot parse gives -1 without any network call.
                    if (httpUrl == null) {
                        return new QvResult<T>(-1);
                    }
                    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // addQueryParameter encodes keys and values, so the caller passes them
                            // raw.
                            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                        }
                    }
                    Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            // header() replaces any earlier value with the same name.
                            builder.header(entry.getKey(), entry.getValue());
                        }
                    }
                    // try-with-resources closes the response, which frees its connection even when
                    // parsing fails.
                    try (Response response = OkHttpUtil.getNormalClient().newCall(builder.build()).execute()) {
                        if (!response.isSuccessful()) {
                            // A 404 answer, for example, reaches the listener as QvResult with
                            // code 404 and no value.
                            return new QvResult<T>(response.code());
                        }
                        ResponseBody body = response.body();
                        // body.string() reads the whole body into memory. An empty body or the
                        // JSON literal null parses to null and yields -1; malformed JSON makes
                        // Gson throw, which ends in the error branch below.
                        T value = body == null ? null : gson.fromJson(body.string(), type);
                        return value == null ? new QvResult<T>(-1) : new QvResult<>(0, value);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Checked on the main thread just before delivery, so a stop made before this
                    // point suppresses the result.
                    if (!observable.isStop()) {
                        listener.onResult(result);
                    }
                }, throwable -> {
                    // Any exception thrown inside the callable, such as an IOException from
                    // execute or a Gson parse error, is logged here and reaches the listener as
                    // -1.
                    LogUtil.printStackTrace(throwable);
                    if (!observable.isStop()) {
                        listener.onResult(new QvResult<>(-1));
                    }
                }));
        return observable;
    }
}
