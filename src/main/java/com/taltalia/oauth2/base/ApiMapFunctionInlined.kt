/*
 * Looks up or builds a Retrofit service of apiClass for serviceType and stores it with its URL in
 * the manager map picked by noToken. Unless noToken is set, it then passes the token to
 * OkHttpUtil.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class ApiMapFunctionInlined(
    private val noToken: Boolean,
    private val manager: QvBaseOAuth2Manager,
    private val serviceType: Int,
    private val apiClass: Class<*>
    ) : BiFunction<String, String, Any> {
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
        if (!noToken) {
            OkHttpUtil.setToken(token)
        }
        return apiMap[serviceType]?.second!!

    }
}
