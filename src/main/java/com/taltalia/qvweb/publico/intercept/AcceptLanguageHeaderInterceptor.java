/*
 * Adds an Accept-Language header, set from the app's current language, to each outgoing OkHttp
 * request, then passes the request on down the chain.
 */
package com.taltalia.qvweb.publico.intercept;

import android.text.TextUtils;

import com.taltalia.publico.utils.QvLanguageUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the servers the app's current language, so that their messages come in it.
 */
public class AcceptLanguageHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String language = QvLanguageUtil.getAppCurrentLanguage();
        // When the language is empty, or the caller already set Accept-Language, the request goes
        // on unchanged.
        if (!TextUtils.isEmpty(language) && request.header("Accept-Language") == null) {
            request = request.newBuilder().header("Accept-Language", language).build();
        }
        return chain.proceed(request);
    }
}
