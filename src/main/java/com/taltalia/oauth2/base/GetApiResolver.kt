/*
 * Resolves a Retrofit API proxy for a service type from a URL and token, for use as an RxJava
 * BiFunction. The noToken flag picks both the cache (noTokenApiMap or apiMap) and the Retrofit
 * flavour (normal or token). The proxy is cached as a (url, api) pair and rebuilt only when the
 * URL changes.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil

import io.reactivex.functions.BiFunction

class GetApiResolver(
    private val noToken: Boolean,
    private val manager: QvBaseOAuth2Manager,
    private val serviceType: Int,
    private val apiClass: Class<*>
) : BiFunction<String, String, Any?> {

    override fun apply(url: String, token: String): Any {
        // Both maps live on the shared manager and are keyed by serviceType alone, so other
        // resolvers that use the same key read and replace these entries.
        val map = if (noToken) manager.noTokenApiMap else manager.apiMap
        var serviceTypePair = map[serviceType]
        if (serviceTypePair == null) {
            val api: Any? = if (noToken) {
                RetrofitUtil.getNormalRetrofit(url).create(apiClass)
            } else {
                RetrofitUtil.getTokenRetrofit(url).create(apiClass)
            }
            serviceTypePair = Pair(url, api)
            map[serviceType] = serviceTypePair
        } else {
            // For example, calls with URLs A, A, B create a proxy, reuse it, then replace it with
            // one built for B.
            if (url != serviceTypePair.first) {
                val api: Any? = if (noToken) {
                    RetrofitUtil.getNormalRetrofit(url).create(apiClass)
                } else {
                    RetrofitUtil.getTokenRetrofit(url).create(apiClass)
                }
                map[serviceType] = Pair(url, api)
            }
        }
        // The token is installed only for token-backed proxies, and only after the proxy is
        // resolved.
        if (!noToken) {
            OkHttpUtil.setToken(token)
        }
        return map[serviceType]?.second!!
    }
}
