/*
 * Provides the file-transfer service of apiClass for serviceType from a URL and a token, caching
 * it in fileApiMap under serviceType with the URL it was built for.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class FileApiMapFunctionSend5<T1, T2, R>(
    private val manager: QvBaseOAuth2Manager,
    private val serviceType: Int,
    private val apiClass: Class<*>
) : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val retrofitPair = manager.fileApiMap[serviceType]
        if (retrofitPair != null) {
            if (url != retrofitPair.first) {
                val retrofit = RetrofitUtil.getFileTransTokenRetrofit(url)
                manager.fileApiMap[serviceType] = Pair(url, retrofit.create(apiClass))
            }
        } else {
            val retrofit = RetrofitUtil.getFileTransTokenRetrofit(url)
            manager.fileApiMap[serviceType] = Pair(url, retrofit.create(apiClass))
        }
        OkHttpUtil.setToken(token)
        // The entry is present here, as it was either found or written above, and the token has
        // already been passed to OkHttpUtil.
        return manager.fileApiMap[serviceType]?.second!!
    }
}
