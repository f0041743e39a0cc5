/*
 * Builds or reuses the file-transfer service for payload-less file requests, caching one Pair of
 * base URL and service per serviceType in manager.fileApiMap. The entry is replaced only when the
 * URL changes.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import io.reactivex.functions.BiFunction

/**
 * Returns the cached file-transfer service for [serviceType], rebuilding it when the base URL changes.
 */
class QvBaseOpenApiTdkManagerSimpleFileTokenBiFunction<T1, T2, R>(
    private val manager: QvBaseOAuth2Manager,
    private val serviceType: Int,
    private val serviceClass: Class<out Any>
) : BiFunction<String, String, Any>{

    override fun apply(url: String, token: String): Any {
        if (manager.fileApiMap.containsKey(serviceType)) {

            val temp = manager.fileApiMap[serviceType]
            // Same URL keeps the cached object, and a different URL rebuilds it.
            if (url != temp?.first) {
                val service = RetrofitUtil.getFileTransTokenRetrofit(url).create(serviceClass)
                manager.fileApiMap[serviceType] = Pair(url, service)
            }
        } else {
            val service = RetrofitUtil.getFileTransTokenRetrofit(url).create(serviceClass)
            manager.fileApiMap[serviceType] = Pair(url, service)
        }
        // The token is set on every call, whether or not the service was rebuilt.
        OkHttpUtil.setToken(token)

        return manager.fileApiMap[serviceType]?.second!!
    }
}
