/*
 * Maps a base URL and a token to a Retrofit service for one serviceType. It reuses the service
 * stored in the manager unless the recorded URL differs, in which case a new one is created and
 * stored.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class ApiMapFunctionSend2(private val noToken: Boolean, private val manager: QvBaseOAuth2Manager, private val serviceType: Int, private val apiClass: Class<*>)
    : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val apiMap = if (noToken) manager.noTokenApiMap else manager.apiMap
        apiMap[serviceType]?.let {
            if (url != it.first) {
                val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
                apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
            }
        } ?: let {
            val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
            apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
        }
        // Skipped for noToken, so OkHttpUtil is not touched; otherwise the token is set on every
        // call, cached or not.
        if (!noToken) {
            OkHttpUtil.setToken(token)
        }
        return apiMap[serviceType]?.second!!
    }
}
