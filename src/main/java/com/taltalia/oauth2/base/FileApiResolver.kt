/*
 * Builds or reuses a Retrofit API proxy per service type, cached in the manager's fileApiMap as a
 * (url, api) pair. On each apply it rebuilds the proxy from the file-transfer token Retrofit only
 * when the URL changes. It then sets the token through OkHttpUtil.
 */
package com.taltalia.oauth2.base

import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil

import io.reactivex.functions.BiFunction

class FileApiResolver<T1, T2, R>(
    private val manager: QvBaseOAuth2Manager,
    private val serviceType: Int,
    private val apiClass: Class<*>
) : BiFunction<String, String, Any?> {

    override fun apply(url: String, token: String): Any {
        val fileApiMap = manager.fileApiMap

        var serviceTypePair = fileApiMap[serviceType]
        if (serviceTypePair == null) {
            val api: Any? = RetrofitUtil.getFileTransTokenRetrofit(url).create(apiClass)
            serviceTypePair = Pair(url, api)
            fileApiMap[serviceType] = serviceTypePair
        } else {
            // A different URL replaces the cached pair. The same URL returns the existing proxy
            // without creating a new one.
            if (url != serviceTypePair.first) {
                val api: Any? = RetrofitUtil.getFileTransTokenRetrofit(url)
                    .create(apiClass)
                fileApiMap[serviceType] = Pair(url, api)
            }
        }
        OkHttpUtil.setToken(token)
        // The non-null assertion throws NullPointerException if create stored a null api.
        return fileApiMap[serviceType]?.second!!
    }
}
