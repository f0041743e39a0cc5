/*
 * Resolves the file-transfer Retrofit service for one serviceType, stored on the manager as a pair
 * of base URL and service.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class FileApiMapFunctionSend3(private val manager: QvBaseOAuth2Manager,
                              private val serviceType: Int,
                              private val apiClass: Class<*>
) : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val retrofitPair = manager.fileApiMap[serviceType]
        if (retrofitPair != null) {
            // The stored service is kept while the URL is unchanged; any other URL replaces the
            // pair.
            if (url != retrofitPair.first) {
                val retrofit = RetrofitUtil.getFileTransTokenRetrofit(url)
                manager.fileApiMap[serviceType] = Pair(url, retrofit.create(apiClass))
            }
        } else {
            val retrofit = RetrofitUtil.getFileTransTokenRetrofit(url)
            manager.fileApiMap[serviceType] = Pair(url, retrofit.create(apiClass))
        }
        // Set after the service is resolved, on every call.
        OkHttpUtil.setToken(token)
        return manager.fileApiMap[serviceType]?.second!!
    }
}
