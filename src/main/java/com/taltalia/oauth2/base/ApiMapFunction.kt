/*
 * Hands back a Retrofit service of apiClass for one serviceType, acting as an RxJava BiFunction
 * over a base URL and a token. The service is cached on the manager per serviceType together with
 * its URL, and is rebuilt only when the URL changes.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

class ApiMapFunction(private val noToken: Boolean, private val manager: QvBaseOAuth2Manager, private val serviceType: Int, private val apiClass: Class<*>) : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val apiMap = if (noToken) manager.noTokenApiMap else manager.apiMap
        val retrofitPair = apiMap[serviceType]
        if (retrofitPair != null) {
            if (url != retrofitPair.first) {
                val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
                apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
            }
        } else {
            val retrofit = if (noToken) RetrofitUtil.getNormalRetrofit(url) else RetrofitUtil.getTokenRetrofit(url)
            apiMap[serviceType] = Pair(url, retrofit.create(apiClass))
        }
        if (!noToken) {
            // Runs on cache hits too, so each call passes the latest token to OkHttpUtil.
            OkHttpUtil.setToken(token)
        }
        return apiMap[serviceType]?.second!!
    }
}
