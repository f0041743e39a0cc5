/*
 * Given a URL and a token, yields the file-transfer service for serviceType from the manager's
 * fileApiMap. It builds and stores a new service when none exists or the stored URL differs, then
 * sets the token on OkHttpUtil.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

@Suppress("kotlin:S6611")
class FileApiMapFunctionSend1<T1, T2, R>(private val manager: QvBaseOAuth2Manager,
                                         private val serviceType: Int,
                                         private val apiClass: Class<*>
) : BiFunction<String, String, Any> {
    override fun apply(url: String, token: String): Any {
        val retrofitPair = manager.fileApiMap[serviceType]
        if (retrofitPair != null) {
            // One URL is kept per type: with A cached, a call with B rebuilds, and going back to A
            // rebuilds once more.
            if (url != retrofitPair.first) {
                val retrofit = RetrofitUtil.getFileTransTokenRetrofit(url)
                manager.fileApiMap[serviceType] = Pair(url, retrofit.create(apiClass))
            }
        } else {
            val retrofit = RetrofitUtil.getFileTransTokenRetrofit(url)
            manager.fileApiMap[serviceType] = Pair(url, retrofit.create(apiClass))
        }
        OkHttpUtil.setToken(token)
        return manager.fileApiMap[serviceType]?.second!!
    }
}
