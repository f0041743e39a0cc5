/*
 * Resolves the Retrofit API proxy used by simple requests, keyed by service type. It shares the
 * manager's apiMap or noTokenApiMap with the other resolvers. An entry is built on first use,
 * reused while the URL matches, and replaced when the URL changes.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil

import io.reactivex.functions.BiFunction

class SimpleRequestApiResolver(
    private val noToken: Boolean,
    private val manager: QvBaseOAuth2Manager,
    private val serviceType: Int,
    private val apiClass: Class<*>
) : BiFunction<String, String, Any?> {
    override fun apply(url: String, token: String): Any {
        // noToken decides the cache and whether the normal or token Retrofit builds the proxy.
        val map = if (noToken) manager.noTokenApiMap else manager.apiMap
        var serviceTypePair = map[serviceType]
        if (serviceTypePair == null) {
            val api: Any? =
                if (noToken) {
                    RetrofitUtil.getNormalRetrofit(url).create(apiClass)
                } else {
                    RetrofitUtil.getTokenRetrofit(url).create(apiClass)
                }
            serviceTypePair = Pair(url, api)
            map[serviceType] = serviceTypePair
        } else {
            // For example, URLs A then B for the same key leave only the B pair cached.
            if (url != serviceTypePair.first) {
                val api: Any? =
                    if (noToken) {
                        RetrofitUtil.getNormalRetrofit(url).create(apiClass)
                    } else {
                        RetrofitUtil.getTokenRetrofit(url).create(apiClass)
                    }
                map[serviceType] = Pair(url, api)
            }
        }
        // Only the token path calls OkHttpUtil.setToken. For noToken the token argument is
        // ignored.
        if (!noToken) {
            OkHttpUtil.setToken(token)
        }
        // Throws NullPointerException if the stored api is null.
        return map[serviceType]?.second!!
    }
}
