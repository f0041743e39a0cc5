/*
 * Base manager that sends open-API requests through RxJava and reports the outcome either by
 * resuming a coroutine or through a listener. Each request zips a base URL from QvLocationManager
 * with an access token into a BiFunction. When no token is needed, the fixed string "0" takes the
 * token's place. The BiFunction returns a cached Retrofit service, and the caller's block builds
 * the call on it. The chain then applies a 30-second timeout, a response filter and at most one
 * conditional retry, and delivers on the Android main thread. Cached services live in the
 * manager's apiMap, noTokenApiMap and fileApiMap, keyed by service type 8.
 */
package com.taltalia.openapi.base

import android.text.TextUtils
import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.oauth2.base.SendRequestListener
import com.taltalia.oauth2.base.SendRequestRetryFilter
import com.taltalia.oauth2.base.SimpleRequestContinuationListener
import com.taltalia.oauth2.base.SimpleRequestListener
import com.taltalia.oauth2.base.SimpleRequestRetryCheck
import com.taltalia.oauth2.base.SimpleRequestRetryFilter
import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

/**
 * Open, with protected helpers, so that concrete managers can subclass it and build their API
 * methods on these send functions.
 */
open class QvBaseOpenApiTdkManager : QvBaseOAuth2Manager() {

    /**
     * Constructing any subclass calls QvOAuthManager.init(), so that init runs before any helper
     * below can subscribe to its accessToken.
     */
    init {
        LogUtil.i("init openapi and oAuth")
        QvOAuthManager.getInstance().init()
    }


    /**
     * Suspends until a payload-less file request finishes, then returns the Int that
     * SimpleRequestContinuationListener resumes it with. Always takes the token path, with the
     * service cached in fileApiMap.
     */
    protected suspend inline fun <reified S : Any> sendSimpleFileRequest(
        noinline block: S.() -> ObservableSource<QvCommonOpenApiSimpleResp>
    ): Int = suspendCoroutine { emitter ->

        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().accessToken,
            QvBaseOpenApiTdkManagerSimpleFileTokenBiFunction<String, String, Any?>(
                this,
                8,
                S::class.java
            )
        )
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { service -> (service as S).block() }
            .flatMap(SimpleRequestRetryFilter)
            .retry(1, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResult(
                    SimpleRequestContinuationListener<QvCommonOpenApiSimpleResp>(
                        emitter,
                        this
                    )
                )
            )
    }

    /**
     * Suspends while a file-transfer request runs, then turns the wrapped reply into QvResult<U>.
     * The service always comes from fileApiMap through the token BiFunction.
     */
    protected suspend inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any, U> sendFileRequest(
        noinline block: S.() -> ObservableSource<K>, dataMapper: (T) -> QvResult<U>, noToken: Boolean = false
    ): QvResult<U> {
            // The coroutine stays suspended until the LoadListener passed to dealWithResult
            // resumes it with a QvResult<K>.
            val result = suspendCoroutine<QvResult<K>> { emitter ->
                Observable.zip(
                    QvLocationManager.getInstance().getCurrentService(8),
                    QvOAuthManager.getInstance().accessToken,
                    QvBaseOpenApiTdkManagerFileTokenBiFunction<String, String, Any?>(
                        this,
                        8,
                        S::class.java
                    )
                )
                        .timeout(30, TimeUnit.SECONDS)
                        .flatMap { service -> (service as S).block() }
                        .flatMap(SendRequestRetryFilter<K>())
                        .retry(
                            1,
                            checkRequestFail(8)
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                QvOpenComHelper.dealWithResult(
                                        LoadListener<K> { emitter.resumeWithEx(it) }
                                )
                        )
            }
            // Failure is checked in two layers: retSuccess() covers the request itself, and
            // result.result.code covers the server reply. For example, code 0 with non-null data
            // goes to dataMapper. Code 5 or a null code gives QvResult(getCode(5)) or
            // QvResult(getCode(null)). Code 0 with null data gives QvResult(-1).
            return if (result.retSuccess()) {
                val code = result.result.code
                if (code == null || code != 0) {
                    QvResult(getCode(result.result.code))
                } else {
                    val data = result.result.data
                    if (data != null) {
                        // A dataMapper that throws is logged and becomes -1, so the exception
                        // never leaves the suspend function.
                        try {
                            dataMapper(data)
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
                // A failed request keeps its own code, translated through getCode.
                QvResult(getCode(result.code))
            }


    }

    /**
     * Suspending request whose payload is mapped by dataMapper. openEncryption defaults to true,
     * which forces the token path.
     */
    protected suspend inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any, U> sendRequest(
        noinline block: S.() -> ObservableSource<K>, dataMapper: (T) -> QvResult<U>,
        openEncryption: Boolean = true
    ): QvResult<U> {
        val result = suspendCoroutine<QvResult<K>> { emitter ->
            val user = QvVariates.getUser()
            // A user counts as logged in only when one exists and its id is non-empty.
            val isLogin = user != null && !TextUtils.isEmpty(user.id)
            // True only when encryption is off and nobody is logged in. For example,
            // openEncryption=false with user null gives !(false || false) = true.
            // openEncryption=true gives false whatever the user.
            val needNoToken = !(openEncryption || isLogin)
            val service =
                if (needNoToken) {
                    // Without a login the last region's service URL is used. It is resubscribed up
                    // to 10 times on any error.
                    QvLocationManager.getInstance()
                        .getCurrentServiceLastRegion(8)
                        .retry(10, Predicate<Throwable> { true })
                } else {
                    QvLocationManager.getInstance().getCurrentService(8)
                }
            val token =
                if (needNoToken) {
                    // zip needs an item from both sources, so the placeholder still has to be
                    // emitted. The BiFunction skips it when noToken is set.
                    Observable.just("0")
                } else {
                    QvOAuthManager.getInstance().accessToken
                }
            // The zip result is the service object that block runs against. timeout fails the
            // chain if no item arrives within 30 seconds. retry then resubscribes at most once,
            // and only when checkRequestFail(8) accepts the error. Because retry comes after the
            // response filter, errors from that step reach the predicate too. Resubscribing reruns
            // zip, so the URL and token are fetched again.
            Observable
                .zip(
                    service,
                    token,
                    QvBaseOpenApiTdkManagerFileNoTokenBiFunction<String, String, Any?>(
                        needNoToken,
                        this,
                        8,
                        S::class.java
                    )
                )
                .timeout(30, TimeUnit.SECONDS)
                .flatMap { service -> (service as S).block() }
                .flatMap(SendRequestRetryFilter<K>())
                .retry(
                    1,
                    checkRequestFail(8)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    QvOpenComHelper.dealWithResult(
                        LoadListener<K> { emitter.resumeWithEx(it) }
                    )
                )
        }
        // Mapped as in sendFileRequest: only a successful request with reply code 0 and non-null
        // data reaches dataMapper, and every other case ends in an error QvResult.
        return if (result.retSuccess()) {
            val code = result.result.code
            if (code == null || code != 0) {
                QvResult(getCode(result.result.code))
            } else {
                val data = result.result.data
                if (data != null) {
                    try {
                        dataMapper(data)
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
     * Callback form that always takes the token path: noToken is passed as false, so the access
     * token is fetched and the service is cached in apiMap. successCallBack converts the payload T
     * into the listener's type Y.
     */
    protected inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any, Y> sendRequest(
        noinline block: S.() -> ObservableSource<K>, loadListener: LoadListener<Y>,
        noinline successCallBack: (T) -> Y
    ) {
        // Adapts QvResult<T> to the caller's LoadListener<Y>. On success the payload goes through
        // successCallBack, and a callback that throws becomes -1. On failure the code is forwarded
        // unchanged.
        val callBackListener = object : LoadListener<T> {
            override fun onResult(it: QvResult<T>) {
                if (it.retSuccess()) {
                    try {
                        loadListener.onResult(QvResult(successCallBack.invoke(it.result)))
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        loadListener.onResult(QvResult(-1))
                    }

                } else {
                    loadListener.onResult(QvResult(it.code))
                }
            }
        }
        val user = QvVariates.getUser()
        val isLogin = user != null && !TextUtils.isEmpty(user.id)
        // SendRequestListener wraps callBackListener together with this manager, and
        // dealWithResult reports through it after observeOn has moved delivery to the main thread.
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().accessToken,
            QvBaseOpenApiTdkManagerFileNoTokenBiFunction<String, String, Any?>(
                false,
                this,
                8,
                S::class.java
            )
        )
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { service -> (service as S).block() }
            .flatMap(SendRequestRetryFilter<K>())
            .retry(1, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResult(
                    SendRequestListener<T>(
                        callBackListener,
                        this
                    )
                )
            )

    }

    /**
     * Same as the overload above, but the caller chooses openEncryption. With encryption off and
     * no logged-in user, the request uses the last-region URL, the placeholder token and
     * noTokenApiMap.
     */
    protected inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any, Y> sendRequest(
        openEncryption: Boolean, noinline block: S.() -> ObservableSource<K>,
        loadListener: LoadListener<Y>, noinline successCallBack: (T) -> Y
    ) {
        val callBackListener = object : LoadListener<T> {
            override fun onResult(it: QvResult<T>) {
                if (it.retSuccess()) {
                    try {
                        loadListener.onResult(QvResult(successCallBack.invoke(it.result)))
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        loadListener.onResult(QvResult(-1))
                    }

                } else {
                    loadListener.onResult(QvResult(it.code))
                }
            }
        }
        val user = QvVariates.getUser()
        val isLogin = user != null && !TextUtils.isEmpty(user.id)
        val needNoToken = !(openEncryption || isLogin)
        val service = if (needNoToken) {
            QvLocationManager.getInstance()
                .getCurrentServiceLastRegion(8)
                .retry(10, Predicate<Throwable> { true })
        } else {
            QvLocationManager.getInstance().getCurrentService(8)
        }
        val token = if (needNoToken) {
            Observable.just("0")
        } else {
            QvOAuthManager.getInstance().accessToken
        }
        Observable.zip(
            service,
            token,
            QvBaseOpenApiTdkManagerFileNoTokenBiFunction<String, String, Any?>(
                needNoToken,
                this,
                8,
                S::class.java
            )
        )
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { service -> (service as S).block() }
            .flatMap(SendRequestRetryFilter<K>())
            .retry(1, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResult(
                    SendRequestListener<T>(
                        callBackListener,
                        this
                    )
                )
            )

    }

    /**
     * Variant without a conversion step: the caller's LoadListener<T> goes straight into
     * SendRequestListener and receives the payload type as it is.
     */
    protected inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any> sendRequest(
        openEncryption: Boolean, noinline block: S.() -> ObservableSource<K>,
        loadListener: LoadListener<T>
    ) {
        val user = QvVariates.getUser()
        val isLogin = user != null && !TextUtils.isEmpty(user.id)
        val needNoToken = !(openEncryption || isLogin)
        val service = if (needNoToken) {
            QvLocationManager.getInstance()
                .getCurrentServiceLastRegion(8)
                .retry(10, Predicate<Throwable> { true })
        } else {
            QvLocationManager.getInstance().getCurrentService(8)
        }
        val token = if (needNoToken) {
            Observable.just("0")
        } else {
            QvOAuthManager.getInstance().accessToken
        }
        Observable.zip(
            service,
            token,
            QvBaseOpenApiTdkManagerFileNoTokenBiFunction<String, String, Any?>(
                needNoToken,
                this,
                8,
                S::class.java
            )
        )
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { service -> (service as S).block() }
            .flatMap(SendRequestRetryFilter<K>())
            .retry(1, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResult(
                    SendRequestListener<T>(
                        loadListener,
                        this
                    )
                )
            )

    }

    /**
     * Suspending form for replies without a payload. Like the callback overload above, it always
     * takes the token path, and it resumes with the Int supplied by
     * SimpleRequestContinuationListener.
     */
    protected suspend inline fun <reified S : Any> sendSimpleRequest(
        noinline block: S.() -> ObservableSource<QvCommonOpenApiSimpleResp>
    ): Int = suspendCoroutine { emitter ->
        val user = QvVariates.getUser()
        val isLogin = user != null && !TextUtils.isEmpty(user.id)
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().accessToken,
            QvBaseOpenApiTdkManagerSimpleFileNoTokenBiFunction<String, String, Any?>(
                false,
                this,
                8,
                S::class.java
            )
        )
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { service -> (service as S).block() }
            .flatMap(SimpleRequestRetryFilter)
            .retry(1, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResult(
                    SimpleRequestContinuationListener<QvCommonOpenApiSimpleResp>(
                        emitter,
                        this
                    )
                )
            )
    }


    /**
     * Listener form for payload-less replies, with the same openEncryption rule as sendRequest. It
     * filters with SimpleRequestRetryCheck instead of SimpleRequestRetryFilter.
     * SimpleRequestListener receives only the caller's listener, not this manager.
     */
    protected inline fun <reified S : Any> sendSimpleRequest(
        noinline block: S.() -> ObservableSource<QvCommonOpenApiSimpleResp>,
        simpleLoadListener: SimpleLoadListener,
        openEncryption: Boolean = true
    ) {
        val user = QvVariates.getUser()
        val isLogin = user != null && !TextUtils.isEmpty(user.id)
        val needNoToken = !(openEncryption || isLogin)
        val service =
            if (needNoToken) {
                QvLocationManager.getInstance()
                    .getCurrentServiceLastRegion(8)
                    .retry(10, Predicate<Throwable> { true })
            } else {
                QvLocationManager.getInstance().getCurrentService(8)
            }
        val token =
            if (needNoToken) {
                Observable.just("0")
            } else {
                QvOAuthManager.getInstance().accessToken
            }
        Observable
            .zip(
                service,
                token,
                QvBaseOpenApiTdkManagerSimpleFileNoTokenBiFunction<String, String, Any?>(
                    needNoToken,
                    this,
                    8,
                    S::class.java
                )
            )
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { service -> (service as S).block() }
            .flatMap(SimpleRequestRetryCheck)
            .retry(1, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResult(
                    SimpleRequestListener<QvCommonOpenApiSimpleResp>(
                        simpleLoadListener
                    )
                )
            )

    }


}
