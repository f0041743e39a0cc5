/*
 * Supplies the Retrofit service of apiClass for serviceType, cached in the manager's noTokenApiMap
 * or apiMap along with the URL it was built for.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class ApiMapFunctionSend4(private val noToken: Boolean, private val manager: QvBaseOAuth2Manager, private val serviceType: Int, private val apiClass: Class<*>)
    : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val apiMap = if (noToken) manager.noTokenApiMap else manager.apiMap
        apiMap[serviceType]?.let {
            // A changed URL builds a fresh Retrofit and service; an equal URL reuses the stored
            // one without building anything.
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
        // The entry exists here, since it was either found or just written above.
        return apiMap[serviceType]?.second!!
    }
}
