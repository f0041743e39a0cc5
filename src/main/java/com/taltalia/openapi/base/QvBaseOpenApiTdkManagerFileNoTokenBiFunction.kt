/*
 * Builds or reuses a Retrofit service for the URL emitted by zip and returns it to the request
 * chain. noToken picks noTokenApiMap with the plain Retrofit, or apiMap with the token Retrofit.
 * Each serviceType keeps one Pair of base URL and service.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

/**
 * Returns the cached service for [serviceType], rebuilding it when the base URL changes.
 * Without a token the plain Retrofit instance is used and no token is set.
 */
class QvBaseOpenApiTdkManagerFileNoTokenBiFunction<T1, T2, R>(
    private val noToken: Boolean,
    private val manager: QvBaseOAuth2Manager,
    val serviceType: Int,
    private val serviceClass: Class<out Any>
) : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {

        val apiMap = if (noToken) {
            manager.noTokenApiMap
        } else {
            manager.apiMap
        }
        if (apiMap.containsKey(serviceType)) {
            val temp = apiMap[serviceType]
            // Example: with URL A cached, an incoming URL B builds a new service and overwrites
            // the entry, while an incoming A keeps the existing object.
            if (url != temp?.first) {
                val service = if (noToken) {
                    RetrofitUtil.getNormalRetrofit(url).create(serviceClass)
                } else {
                    RetrofitUtil.getTokenRetrofit(url).create(serviceClass)
                }
                apiMap[serviceType] = Pair(url, service)
            }
        } else {
            val service = if (noToken) {
                RetrofitUtil.getNormalRetrofit(url).create(serviceClass)
            } else {
                RetrofitUtil.getTokenRetrofit(url).create(serviceClass)
            }
            apiMap[serviceType] = Pair(url, service)
        }
        // In token mode the token is set on every call, even when the cached service is reused.
        if (!noToken) OkHttpUtil.setToken(token)
        // Both branches above store the entry before this lookup reads it.
        return apiMap[serviceType]?.second!!

    }
}
