/*
 * Combines a URL and a token into a Retrofit service for serviceType. Entries live on the manager,
 * keyed by serviceType together with the URL each service was built from, and a missing or stale
 * entry is rebuilt before returning.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class ApiMapFunctionTyped(private val noToken: Boolean, private val manager: QvBaseOAuth2Manager, private val serviceType: Int, private val apiClass: Class<*>)
    : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val apiMap = if (noToken) manager.noTokenApiMap else manager.apiMap
        apiMap[serviceType]?.let {
            if (url != it.first) {
                // noToken picks the normal builder, otherwise the token builder, matching the map
                // chosen above.
                val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
                apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
            }
        } ?: let {
            val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
            apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
        }
        if (!noToken) {
            OkHttpUtil.setToken(token)
        }
        return apiMap[serviceType]?.second!!
    }
}
