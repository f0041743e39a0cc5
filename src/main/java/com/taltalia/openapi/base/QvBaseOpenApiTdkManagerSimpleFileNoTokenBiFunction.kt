/*
 * Chooses and caches the Retrofit service for payload-less requests. noToken picks noTokenApiMap
 * with the plain Retrofit, or apiMap with the token Retrofit. Each serviceType holds one Pair of
 * URL and service. It writes the same manager maps as the FileNoToken function, so both reuse each
 * other's entries for a serviceType.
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
class QvBaseOpenApiTdkManagerSimpleFileNoTokenBiFunction<T1, T2, R>(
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
                // Example: with URL A cached, an incoming B creates and stores a new service,
                // while an incoming A returns the object already cached.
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
            // In no-token mode the placeholder token is not passed to OkHttpUtil.
            if (!noToken) OkHttpUtil.setToken(token)
           return  apiMap[serviceType]?.second!!

    }
}
