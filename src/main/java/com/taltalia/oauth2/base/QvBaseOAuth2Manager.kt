/*
 * Builds and sends Retrofit requests for numbered service types through RxJava, and hands the
 * outcome back to coroutines or to listener callbacks. Every request path first zips the current
 * service base address with an access token, or with a fixed "0" when no real token is needed. It
 * then picks or creates a cached Retrofit interface for that address and sets OkHttpUtil's token
 * before the caller's block issues the call. The three maps hold those cached interfaces per
 * service type and are shared by all methods. A failed call runs through checkRequestFail, which
 * may retry once, and several variants translate response codes with getCode before callers see
 * them.
 */
package com.taltalia.oauth2.base

import android.text.TextUtils
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Open so subclasses can call the protected inline helpers with their own Retrofit interface
 * types; the reified type parameters are what require those helpers to be inline.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class QvBaseOAuth2Manager {

    companion object {
        /**
         * Throwable message that checkRequestFail treats as a rejected access token: the token is
         * cleared and the whole request chain is retried once.
         */
        const val ORDER_RETRY = "order_retry"
    }

    /**
     * Cache of token-authenticated Retrofit interfaces, keyed by service type, each paired with
     * the base address it was built for so that a changed address triggers a rebuild. These maps
     * are read from the protected inline functions, which cannot reference private members.
     * Because the key is only the service type, a given type should always be requested with the
     * same interface class in each map.
     */
    val apiMap = ConcurrentHashMap<Int, Pair<String, Any?>>()
    /**
     * Cache of interfaces built from the no-token Retrofit, used when there is no logged-in user
     * and the caller doesn't need a real token; entries are stored with an empty address.
     */
    val noTokenApiMap = ConcurrentHashMap<Int, Pair<String, Any?>>()
    /**
     * Cache of interfaces built from the file-transfer Retrofit, keyed and refreshed by address in
     * the same way as apiMap.
     */
    val fileApiMap = ConcurrentHashMap<Int, Pair<String, Any?>>()

    /**
     * Suspends until the request completes and resumes with the wrapped response unchanged,
     * leaving code checks to the caller. With isFileTrans the interface comes from fileApiMap and
     * always uses the real access token. Otherwise the same selection as getApi runs inline, so
     * needGetReal only matters on that branch.
     */
    protected suspend inline fun <K : QvCommonOpenApiResp<*>, reified S : Any> sendRequest(isFileTrans: Boolean, serviceType: Int, crossinline block: S.() -> ObservableSource<K>, needGetReal: Boolean =true): QvResult<K> = suspendCoroutine { continuation ->
        val zip = if (isFileTrans) {
            // The zip waits for one address and one token before building the interface; the
            // 30-second timeout fails the chain if that pair doesn't arrive in time.
            Observable.zip(QvLocationManager.getInstance().getCurrentService(serviceType), QvOAuthManager.getInstance().accessToken,
                BiFunction<String, String, S> { baseUrl, token ->
                    val taltaliaOpenApi = fileApiMap[serviceType] as? Pair<String, S>?

                    if (taltaliaOpenApi != null) {
                        // Rebuild only when the service address has changed since the cached
                        // interface was made; for example, an entry built for address A is
                        // replaced once the lookup returns address B.
                        if (baseUrl != taltaliaOpenApi.first) {
                            fileApiMap[serviceType] = Pair(baseUrl, RetrofitUtil.getFileTransTokenRetrofit(baseUrl).create(S::class.java))
                        }
                    } else {
                        fileApiMap[serviceType] = Pair(baseUrl, RetrofitUtil.getFileTransTokenRetrofit(baseUrl).create(S::class.java))
                    }

                    // The token is stored globally in OkHttpUtil right before the interface is
                    // returned, so it is in place when block issues the call.
                    OkHttpUtil.setToken(token)
                    fileApiMap[serviceType]?.second as S
                }).timeout(30, TimeUnit.SECONDS)
        } else {
            val taltaliaUser: QvUser? = QvVariates.getUser()
            val noUserId: Boolean = taltaliaUser == null || TextUtils.isEmpty(taltaliaUser.id)
            // True only when the caller passed needGetReal = false and there is no user or the
            // user id is empty. For example, needGetReal = false with a null user gives true,
            // while needGetReal = true gives false for any user.
            val finalNeedGetReal: Boolean = !needGetReal && noUserId
            // The no-token path reads the last-region address and resubscribes up to 10 times on
            // any error before giving up.
            val zipService: Observable<String> = if (finalNeedGetReal)
                QvLocationManager
                    .getInstance()
                    .getCurrentServiceLastRegion(serviceType)
                    .retry(10, Predicate<Throwable> { true })
            else QvLocationManager
                .getInstance()
                .getCurrentService(serviceType)
            // When no real token is needed, the token stream is the constant "0". The no-token
            // branch below ignores it and sets an empty token instead.
            Observable.zip(
                zipService, if (finalNeedGetReal) Observable.just("0") else QvOAuthManager.getInstance().accessToken,
                object : BiFunction<String, String, S> {

                    override fun apply(url: String, token: String): S {

                        if (finalNeedGetReal) {
                            val api = noTokenApiMap[serviceType] as? Pair<String, S>?
                            if (api != null && api.first != "") {
                                OkHttpUtil.setToken("")
                                return api.second
                            } else {
                                noTokenApiMap[serviceType] = Pair("", RetrofitUtil.getNoTokenRetrofit().create(S::class.java))
                                OkHttpUtil.setToken("")
                                return noTokenApiMap[serviceType]!!.second as S
                            }
                        } else {
                            // Token path: reuse the cached interface only while its address equals
                            // url; otherwise build a new token Retrofit for url and overwrite the
                            // entry.
                            val api = apiMap[serviceType] as? Pair<String, S>?
                            if (api != null && api.first != "") {
                                if (api.first == url) {
                                    OkHttpUtil.setToken(token)
                                    return apiMap[serviceType]!!.second as S
                                } else {
                                    apiMap[serviceType] = Pair(url, RetrofitUtil.getTokenRetrofit(url).create(S::class.java))
                                    OkHttpUtil.setToken(token)
                                    return apiMap[serviceType]!!.second as S
                                }
                            } else {
                                apiMap[serviceType] =
                                    Pair(url, RetrofitUtil.getTokenRetrofit(url).create(S::class.java))
                                OkHttpUtil.setToken(token)
                                return apiMap[serviceType]!!.second as S
                            }
                        }
                    }

                }).timeout(30, TimeUnit.SECONDS)
        }

        // Calls block on the chosen interface and wraps the response in QvResult. It retries once
        // only if checkRequestFail allows, subscribes on the io scheduler, and delivers on the
        // main thread through QvOpenComHelper.dealWithResult.
        zip
            .flatMap { it.block() }
            .flatMap { Observable.just(QvResult(it)) }
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<K>> {
                continuation.resume(it)
            }))
    }

    /**
     * Variant that reduces the response to a single code: on success the server's result code,
     * otherwise the wrapper's code, both mapped through getCode. The file branch repeats
     * getFileApi inline. The other branch uses getApi with needGetReal left at true, so it always
     * asks for a real token.
     */
    protected suspend inline fun <reified S : Any> sendSimpleRequest(isFileTrans: Boolean, serviceType: Int, crossinline block: S.() -> ObservableSource<QvCommonOpenApiSimpleResp>): Int = suspendCoroutine { continuation ->
        val zip = if (isFileTrans) {
            Observable.zip(QvLocationManager.getInstance().getCurrentService(serviceType), QvOAuthManager.getInstance().accessToken,
                object : BiFunction<String, String, S> {

                    override fun apply(url: String, token: String): S {

                        (fileApiMap[serviceType] as? Pair<String, S>?).let { taltaliaOpenApi ->
                            if (taltaliaOpenApi != null) {
                                if (url != taltaliaOpenApi.first) {
                                    fileApiMap[serviceType] = Pair(url, RetrofitUtil.getFileTransTokenRetrofit(url).create(S::class.java))
                                }
                            } else {
                                fileApiMap[serviceType] = Pair(url, RetrofitUtil.getFileTransTokenRetrofit(url).create(S::class.java))
                            }

                            OkHttpUtil.setToken(token)
                            return fileApiMap[serviceType]?.second as S
                        }

                    }

                }).timeout(30, TimeUnit.SECONDS)
        } else {
            getApi<S>(serviceType)
        }
        zip
            .flatMap { it.block() }
            .flatMap { Observable.just(QvResult(it)) }
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<QvCommonOpenApiSimpleResp>> {
                // Example: a successful call whose result code is 4 resumes with -10021, and a
                // failed call carrying code 2 resumes with -10004.
                continuation.resume(if (it.retSuccess()) getCode(it.result.code) else getCode(it.code))
            }))
    }

    /**
     * Same as the overload above without the file option; it always goes through getApi with a
     * real token.
     */
    protected suspend inline fun <reified S : Any> sendSimpleRequest(serviceType: Int, crossinline block: S.() -> ObservableSource<QvCommonOpenApiSimpleResp>): Int = suspendCoroutine { continuation ->
        getApi<S>(serviceType)
            .flatMap { it.block() }
            .flatMap { Observable.just(QvResult(it)) }
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<QvCommonOpenApiSimpleResp>> {
                continuation.resume(if (it.retSuccess()) getCode(it.result.code) else getCode(it.code))
            }))
    }

    /**
     * Non-file variant returning the wrapped response unchanged; needGetReal is passed to getApi
     * so the no-token path is available when no user is logged in.
     */
    protected suspend inline fun <reified K : QvCommonOpenApiResp<*>, reified S : Any> sendRequest(serviceType: Int, crossinline block: S.() -> ObservableSource<K>, needGetReal: Boolean = true): QvResult<K> = suspendCoroutine { continuation ->

        getApi<S>(serviceType, needGetReal)
            .flatMap { it.block() }
            .flatMap { Observable.just(QvResult(it)) }
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<K>> {
                continuation.resume(it)
            }))
    }

    /**
     * Adds response unwrapping. The outer result must succeed, the server code must be exactly 0
     * and data must be non-null before bffunction converts data into the caller's result type.
     */
    protected suspend inline fun <reified T, reified K : QvCommonOpenApiResp<T>, reified S : Any, reified Y> sendRequest(serviceType: Int, crossinline block: S.() -> ObservableSource<K>, crossinline bffunction: (T) -> QvResult<Y>, needGetReal: Boolean = true): QvResult<Y> {

        val result = suspendCoroutine<QvResult<K>> { continuation ->

            getApi<S>(serviceType, needGetReal)
                .flatMap { it.block() }
                .flatMap { Observable.just(QvResult(it)) }
                .retry(1, checkRequestFail(serviceType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<K>> {
                    continuation.resume(it)
                }))
        }
        return if (result.retSuccess()) {
            // A null or non-zero server code becomes a mapped error result; for example, code 5
            // yields QvResult(-10005).
            if (result.result.code == null || result.result.code != 0) {
                QvResult(getCode(result.result.code))
            } else {
                val t: T? = result.result.data
                // Code 0 with null data, or a converter that throws, both end as QvResult(-1); the
                // exception is only logged.
                if (t != null) {
                    try {
                        bffunction(t)
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        QvResult(-1)
                    }
                } else {
                    QvResult(-1)
                }
            }
        } else {
            // The request itself failed, so the wrapper's code is mapped instead of the server's.
            QvResult(getCode(result.code))
        }
    }

    /**
     * Same unwrapping as the overload above, with isFileTrans choosing getFileApi instead of
     * getApi. getFileApi ignores needGetReal.
     */
    protected suspend inline fun <reified T, reified K : QvCommonOpenApiResp<T>, reified S : Any, reified Y> sendRequest(isFileTrans: Boolean, serviceType: Int, crossinline block: S.() -> ObservableSource<K>, crossinline bffunction: (T) -> QvResult<Y>, needGetReal: Boolean = true): QvResult<Y> {

        val result = suspendCoroutine<QvResult<K>> { continuation ->

            val zip = if (isFileTrans) {
                getFileApi<S>(serviceType)
            } else {
                getApi<S>(serviceType, needGetReal)
            }
            zip
                .flatMap { it.block() }
                .flatMap { Observable.just(QvResult(it)) }
                .retry(1, checkRequestFail(serviceType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<K>> {
                    continuation.resume(it)
                }))
        }
        return if (result.retSuccess()) {
            if (result.result.code == null || result.result.code != 0) {
                QvResult(getCode(result.result.code))
            } else {
                val t: T? = result.result.data
                if (t != null) {
                    try {
                        bffunction(t)
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        QvResult(-1)
                    }
                } else {
                    QvResult(-1)
                }
            }
        } else {
            QvResult(getCode(result.code))
        }
    }

    /**
     * Callback variant of sendSimpleRequest. It returns at once and reports the code to
     * simpleLoadListener on the main thread.
     */
    protected inline fun <reified S : Any> sendSimpleRequest(serviceType: Int, crossinline block: S.() -> ObservableSource<QvCommonOpenApiSimpleResp>, simpleLoadListener: SimpleLoadListener, needGetReal: Boolean = true) {

        getApi<S>(serviceType, needGetReal)
            .flatMap { it.block() }
            .flatMap { Observable.just(QvResult(it)) }
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<QvCommonOpenApiSimpleResp>> {
                // Unlike the suspending variants, codes are passed on without getCode mapping; a
                // successful call with a null server code reports -1.
                simpleLoadListener.onResult(if (it.retSuccess()) it.result.code ?: -1 else it.code)
            }))
    }

    /**
     * Callback variant of the unwrapping sendRequest, where getListener applies the code checks
     * before the caller's listener sees the outcome. Here needGetReal is the first parameter and
     * has no default.
     */
    protected inline fun <reified T, reified K : QvCommonOpenApiResp<T>, reified S : Any> sendRequest(needGetReal: Boolean, serviceType: Int, crossinline block: S.() -> ObservableSource<K>, listener: LoadListener<T>) {
        getApi<S>(serviceType, needGetReal)
            .flatMap { it.block() }
            .flatMap { Observable.just(QvResult(it)) }
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(Consumer<QvResult<K>> {
                getListener<T, K>(listener).onResult(it)
            }))
    }

    /**
     * Predicate for retry(1, ...), so the whole chain is resubscribed at most once and only when
     * this returns true. Resubscribing runs the zip again, so the service address and access token
     * are requested anew after the current token has been cleared.
     */
    protected fun checkRequestFail(serviceType: Int) = Predicate<Throwable> { t ->
        when (t.message) {
            // Only this message leads to a retry.
            ORDER_RETRY -> {
                QvOAuthManager.getInstance().clearCurrentToken()
                LogUtil.i("access token inlaid, retry")
                true
            }

            "-10022" -> false
            else -> {
                // Any other failure asks QvLocationManager to research the current service for
                // this type and does not retry.
                QvLocationManager.getInstance().researchCurrentService(serviceType)
                false
            }
        }
    }

    /**
     * Emits the interface for a token or no-token request once both the address and the token are
     * known. The request methods above then apply block to the emitted interface.
     */
    protected inline fun <reified T : Any> getApi(service: Int, needGetReal: Boolean = true): Observable<T> {
        val taltaliaUser: QvUser? = QvVariates.getUser()
        val noUserId: Boolean = taltaliaUser == null || TextUtils.isEmpty(taltaliaUser.id)

        // Without a logged-in user, a request that doesn't need a real token goes to the last region with token "0"
        val finalNeedGetReal: Boolean = !needGetReal && noUserId
        val zipService: Observable<String> = if (finalNeedGetReal)
            QvLocationManager
                .getInstance()
                .getCurrentServiceLastRegion(service)
                .retry(10, Predicate<Throwable> { true })
        else QvLocationManager
            .getInstance()
            .getCurrentService(service)
        return Observable.zip(
            zipService,
            if (finalNeedGetReal) Observable.just("0") else QvOAuthManager.getInstance().accessToken,
            object : BiFunction<String, String, T> {

                override fun apply(url: String, token: String): T {

                    if (finalNeedGetReal) {
                        val api = noTokenApiMap[service] as? Pair<String, T>?
                        if (api != null && api.first != "") {
                            // The no-token path sets OkHttpUtil's token to empty rather than using
                            // the "0" emitted by the zip.
                            OkHttpUtil.setToken("")
                            return api.second
                        } else {
                            noTokenApiMap[service] = Pair("", RetrofitUtil.getNoTokenRetrofit().create(T::class.java))
                            OkHttpUtil.setToken("")
                            return noTokenApiMap[service]!!.second as T
                        }
                    } else {
                        // Reuse the cached token interface only while its address equals url; a
                        // different or missing address builds a new token Retrofit for url and
                        // overwrites the entry.
                        val api = apiMap[service] as? Pair<String, T>?
                        if (api != null && api.first != "") {
                            if (api.first == url) {
                                OkHttpUtil.setToken(token)
                                return apiMap[service]!!.second as T
                            } else {
                                apiMap[service] = Pair(url, RetrofitUtil.getTokenRetrofit(url).create(T::class.java))
                                OkHttpUtil.setToken(token)
                                return apiMap[service]!!.second as T
                            }
                        } else {
                            apiMap[service] =
                                Pair(url, RetrofitUtil.getTokenRetrofit(url).create(T::class.java))
                            OkHttpUtil.setToken(token)
                            return apiMap[service]!!.second as T
                        }
                    }
                }

            })
            .timeout(30, TimeUnit.SECONDS)
    }

    /**
     * Maps server status codes 2 to 6 onto negative codes, keeps -1 and any other value, and turns
     * null into -1. For example, 6 gives -10022, which is also the one message checkRequestFail
     * declines to retry; 0 stays 0 and null gives -1.
     */
    fun getCode(code: Int?): Int = when (code) {
        -1 -> -1
        2 -> -10004
        3 -> -10020
        4 -> -10021
        5 -> -10005
        6 -> -10022
        else -> code ?: -1
    }

    /**
     * Always uses the real access token and fileApiMap, rebuilding the file-transfer interface
     * when the address changes, exactly as the file branch of the first sendRequest does.
     */
    protected inline fun <reified T : Any> getFileApi(service: Int): Observable<T> {
        return Observable.zip(QvLocationManager.getInstance().getCurrentService(service), QvOAuthManager.getInstance().accessToken,
            object : BiFunction<String, String, T> {

                override fun apply(url: String, token: String): T {

                    val taltaliaOpenApi = fileApiMap[service] as? Pair<String, T>?

                    if (taltaliaOpenApi != null) {
                        if (url != taltaliaOpenApi.first) {
                            fileApiMap[service] = Pair(url, RetrofitUtil.getFileTransTokenRetrofit(url).create(T::class.java))
                        }
                    } else {
                        fileApiMap[service] = Pair(url, RetrofitUtil.getFileTransTokenRetrofit(url).create(T::class.java))
                    }

                    // As in getApi, the token is set globally just before the interface is
                    // emitted, so it is already stored when block runs the call.
                    OkHttpUtil.setToken(token)
                    return fileApiMap[service]?.second as T
                }

            }).timeout(30, TimeUnit.SECONDS)
    }

    /**
     * Wraps a caller's LoadListener<T> in a LoadListener<K> that unwraps the response. A failed
     * call, or a null or non-zero server code, reports a mapped error code, and code 0 reports
     * data. Unlike the bffunction overloads, null data with code 0 is passed on as is rather than
     * turned into -1.
     */
    protected fun <T, K : QvCommonOpenApiResp<T>> getListener(listener: LoadListener<T>) = LoadListener<K> {
        if (it.retSuccess()) {
            if (it.result.code == null || it.result.code != 0) {
                listener.onResult(QvResult(getCode(it.result.code)))
            } else {
                listener.onResult(QvResult(it.result.data))
            }
        } else {
            listener.onResult(QvResult(getCode(it.code)))
        }
    }
}
