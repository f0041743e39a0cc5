/*
 * Wraps the Telegram binding endpoints of QvTelegramApi as suspend functions that return either a
 * QvResult with data or a mapped Int code. Each public method passes a lambda that picks one API
 * call to sendRequest, for responses that carry data, or to sendSimpleRequest, for responses that
 * only report a code. Both helpers wait for the current service base URL and an access token, then
 * reuse or rebuild the QvTelegramApi cached in apiMap under key 8. They run the call on the io
 * scheduler and resume the coroutine from the main thread. Codes pass through getCode before
 * callers see them.
 */
package com.taltalia.qvtelegram

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvtelegram.entity.request.QvBindAccountInfoReq
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq
import com.taltalia.qvtelegram.openapi.QvTelegramApi
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.suspendCoroutine

object QvTelegramManager : QvBaseOAuth2Manager() {

    /**
     * Response data is wrapped unchanged in QvResult, so the result type follows the response's
     * data type; the other query methods below use the same pattern.
     */
    suspend fun queryServiceInfo(appId: String?) = sendRequest({ it.queryServiceInfo(appId) }) {
        QvResult(it)
    }

    /**
     *  绑定电报账号
     *
     *  @param info  用户绑定信息
     */
    suspend fun bindAccountConfig(info: QvBindAccountInfoReq?) = sendSimpleRequest { it.bindAccountConfig(info) }

    /**
     *  获取用户绑定信息
     */
    suspend fun queryUserBindInfo() = sendRequest({ it.queryUserBindInfo() }) {
        QvResult(it)
    }

    /**
     *  获取绑定电报的设备的告警类型信息
     *
     *  @param chatId   电报会话ID
     */
    suspend fun queryDeviceConfig(chatId: String?) = sendRequest({ it.queryDeviceConfig(chatId) }) {
        QvResult(it)
    }

    /**
     *  获取设备通道配置
     *
     *  @param chatId 电报会话ID
     *  @param deviceId 设备ID
     */
    suspend fun queryDeviceChannelConfig(chatId: String?, deviceId: String?) = sendRequest({ it.queryDeviceChannelConfig(chatId, deviceId) }) {
        QvResult(it)
    }

    /**
     *  获取设备通道的告警类型信息
     *
     *  @param chatId 电报会话ID
     *  @param deviceId 设备ID
     *  @param channelNo 通道号
     */
    suspend fun queryDeviceAlarmTypeConfig(chatId: String?, deviceId: String?, channelNo: Int?) = sendRequest({ it.queryDeviceAlarmTypeConfig(chatId, deviceId, channelNo) }) {
        QvResult(it)
    }

    /**
     *  设置设备告警类型信息
     *
     *  @param info 设备告警类型信息
     */
    suspend fun updateDeviceAlarmTypeConfig(info: QvUpdateDeviceAlarmTypeReq?) = sendSimpleRequest { it.updateDeviceAlarmTypeConfig(info) }

    /**
     *  设置设备告警类型信息
     *
     *  @param info 设备告警类型信息
     */
    suspend fun updateDeviceConfig(info: QvUpdateDeviceAlarmTypeReq?) = sendSimpleRequest { it.updateDeviceConfig(info) }

    /**
     *  批量设置通道告警类型信息
     *
     *  @param info 通道告警类型信息列表
     */
    suspend fun updateDeviceChannelConfig(info: List<QvUpdateDeviceAlarmTypeReq>?) = sendSimpleRequest { it.updateDeviceChannelConfig(info) }

    /**
     *  设置通道告警类型信息
     *
     *  @param info 通道告警类型信息
     */
    suspend fun updateDeviceChannelConfig(info: QvUpdateDeviceAlarmTypeReq?) = sendSimpleRequest { it.updateDeviceChannelConfig(info) }

    /**
     * 批量设置设备告警类型信息
     *
     * @param info 设备告警类型信息列表
     */
    suspend fun updateDeviceConfig(info: List<QvUpdateDeviceAlarmTypeReq>?) = sendSimpleRequest { it.updateDeviceConfig(info) }

    /**
     * 解除电报账号绑定
     *
     * @param info 用户绑定信息
     */
    suspend fun unBindAccountConfig(info: QvBindAccountInfoReq?) = sendSimpleRequest { it.unBindAccountConfig(info) }

    /**
     * T is the data type inside response K, and U is the type callers receive. resolve turns T
     * into the final QvResult and runs only when the request succeeded with code 0 and non-null
     * data.
     */
    private suspend fun <T, K : QvCommonOpenApiResp<T>, U> sendRequest(
        f: (QvTelegramApi) -> ObservableSource<K>,
        resolve: (T) -> QvResult<U>
    ): QvResult<U> {
        // zip waits for both the base URL and the token before it builds the API, then runs f. A
        // response with code 5 becomes an order_retry error, so retry resubscribes the whole
        // chain, including the URL and token lookups. It does this at most once, and only when
        // checkRequestFail(8) accepts the error.
        return suspendCoroutine<QvResult<K>> { continuation ->
            Observable.zip(QvLocationManager.getInstance().getCurrentService(8),
                QvOAuthManager.getInstance().getAccessToken(),
                BiFunction<String, String, QvTelegramApi> { baseUrl, accessToken ->
                    apiMap[8]?.let {
                        // The cached pair stores the base URL its Retrofit API was built for. A
                        // different URL replaces the entry, so the request goes to the current
                        // host.
                        if (baseUrl != it.first) {
                            apiMap[8] = (baseUrl to RetrofitUtil.getTokenRetrofit(
                                baseUrl
                            ).create(QvTelegramApi::class.java))
                        }
                    } ?: apply {
                        apiMap[8] = (baseUrl to RetrofitUtil.getTokenRetrofit(baseUrl)
                            .create(QvTelegramApi::class.java))
                    }
                    // The token is set again on every call, just before the API is handed to f, so
                    // a token just obtained from getAccessToken is the one in use.
                    OkHttpUtil.setToken(accessToken)
                    // Both branches above leave an entry under key 8, so apiMap[8] is present when
                    // this line runs.
                    apiMap[8]?.second as QvTelegramApi
                })
                .flatMap { f(it) }
                .flatMap { data -> if (data.code == 5) Observable.error(Throwable("order_retry")) else Observable.just(data) }
                .retry(1, checkRequestFail(8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(LoadListener {
                    // Resumes the suspended coroutine with the QvResult that dealWithResult
                    // delivers. The let block below runs only after this resume.
                    continuation.resumeWithEx(it)
                }))
        }.let {
            // There are two levels of failure: retSuccess covers the outer result, while
            // result.code is the server's own code inside the response.
            if (it.retSuccess()) {
                if (it.result.code == 0) {
                    // Code 0 with null data still counts as a failure and yields QvResult(-1).
                    it.result.data?.let { data ->
                        try {
                            // An exception while converting data is logged and reported as -1
                            // instead of reaching the caller.
                            resolve(data)
                        } catch (e: Exception) {
                            LogUtil.i(" data resolve fail")
                            LogUtil.printStackTrace(e)
                            QvResult(-1)
                        }
                    } ?: QvResult(-1)
                } else {
                    QvResult(getCode(it.result.code))
                }
            } else {
                QvResult(getCode(it.code))
            }
        }
    }

    /**
     * Runs the same pipeline as sendRequest but returns only the mapped Int code, so callers get
     * no data even on success.
     */
    private suspend fun sendSimpleRequest(
        f: (QvTelegramApi) -> ObservableSource<QvCommonOpenApiSimpleResp>)
    : Int {
        return suspendCoroutine<QvResult<QvCommonOpenApiSimpleResp>> { continuation ->
            Observable.zip(QvLocationManager.getInstance().getCurrentService(8),
                QvOAuthManager.getInstance().getAccessToken(),
                BiFunction<String, String, QvTelegramApi> { baseUrl, accessToken ->
                    apiMap[8]?.let {
                        if (baseUrl != it.first) {
                            apiMap[8] = (baseUrl to RetrofitUtil.getTokenRetrofit(
                                baseUrl
                            ).create(QvTelegramApi::class.java))
                        }
                    } ?: apply {
                        apiMap[8] = (baseUrl to RetrofitUtil.getTokenRetrofit(baseUrl)
                            .create(QvTelegramApi::class.java))
                    }
                    OkHttpUtil.setToken(accessToken)
                    apiMap[8]?.second as QvTelegramApi
                })
                .flatMap { f(it) }
                .flatMap { data -> if (data.code == 5) Observable.error(Throwable("order_retry")) else Observable.just(data) }
                .retry(1, checkRequestFail(8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(LoadListener {
                    continuation.resumeWithEx(it)
                }))
        }.let {
            if (it.retSuccess()) {
                // A response that arrived is mapped by its server code, so a server error still
                // comes back here as a plain Int that callers must check.
                getCode(it.result.code)
            } else {
                // A failed outer result maps its own code, so both failure kinds reach the caller
                // through getCode.
                getCode(it.code)
            }
        }
    }
}
