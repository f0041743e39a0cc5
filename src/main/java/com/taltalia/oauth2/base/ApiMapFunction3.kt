/*
 * Resolves a cached Retrofit service for one serviceType from a URL and a token. When noToken is
 * set it uses noTokenApiMap and the normal builder; otherwise it uses apiMap and the token
 * builder.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class ApiMapFunction3(private val noToken: Boolean, private val manager: QvBaseOAuth2Manager, private val serviceType: Int, private val apiClass: Class<*>)
    : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val apiMap = if (noToken) manager.noTokenApiMap else manager.apiMap
        val retrofitPair = apiMap[serviceType]
        if (retrofitPair != null) {
            // Only one URL is kept per type: with A cached, a call with B rebuilds, and a later
            // return to A rebuilds again.
            if (url != retrofitPair.first) {
                val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
                apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
            }
        } else {
            val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
            apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
        }
        if (!noToken) {
            OkHttpUtil.setToken(token)
        }
        return apiMap[serviceType]?.second!!
    }
}
