/*
 * Returns a file-transfer Retrofit service of apiClass for serviceType, cached in the manager's
 * fileApiMap with its URL. A missing entry or a different URL rebuilds it through
 * getFileTransTokenRetrofit.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

class FileApiMapFunction(private val manager: QvBaseOAuth2Manager, private val serviceType: Int, private val apiClass: Class<*>) : BiFunction<String, String, Any> {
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
        // Always runs, so the token reaches OkHttpUtil even when the cached service is reused.
        OkHttpUtil.setToken(token)
        return manager.fileApiMap[serviceType]?.second!!
    }
}
