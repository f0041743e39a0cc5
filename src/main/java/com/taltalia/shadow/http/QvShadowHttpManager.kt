/*
 * Builds shadow service requests, runs each on the RxJava io scheduler and hands the result to a
 * Kotlin callback. Each public method gets the API from getApi with SERVICE_TYPE, chains the
 * matching QvShadowApi call with flatMap and passes the chain to send. The two query calls pass
 * the answer through as it came, so their callers must check its code themselves.
 */
package com.taltalia.shadow.http

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse
import com.taltalia.shadow.http.entity.QvMqttConnectInfo
import com.taltalia.shadow.http.entity.QvShadowQueryRequest
import com.taltalia.shadow.http.entity.QvShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvShadowThing
import com.taltalia.shadow.http.entity.QvShadowUnsubscribeRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Requests to the device shadow service (service type 2), sent with the account's token. Each
 * callback runs once on the main thread; a subscribe or unsubscribe answer with a non-zero code
 * is reported as that code.
 */
object QvShadowHttpManager : QvBaseOAuth2Manager() {

    private const val SERVICE_TYPE = 2

    /**
     * The chain is subscribed at once, so the request starts as soon as a public method calls
     * this, and the outcome reaches the callback through QvOpenComHelper.dealWithResult.
     */
    private fun <T> send(observable: Observable<T>, callback: (QvResult<T>) -> Unit) {
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(LoadListener<T> { callback(it) }))
    }

    fun subscribeDevicesShadow(things: List<Pair<String, List<String>>>, callback: (QvResult<Any>) -> Unit) {
        // Each pair becomes one QvShadowThing: first is the thingId and second is the list of
        // field names.
        val req = QvShadowSubscribeRequest(things.map { QvShadowThing(it.first, it.second) })
        // An answer with code 5 is turned into Throwable("5"); only an answer with code 0 passes
        // through unchanged.
        send(getApi<QvShadowApi>(SERVICE_TYPE).flatMap { it.subscribe(req) }
            .map { resp -> if (resp.code == 0) resp else throw Throwable(resp.code.toString()) }, callback)
    }

    fun unSubscribeDevicesShadow(cid: String, type: Int, callback: (QvResult<Any>) -> Unit) {
        unSubscribeDevicesShadow(listOf(cid), type, callback)
    }

    fun unSubscribeDevicesShadow(cidList: List<String>, type: Int, callback: (QvResult<Any>) -> Unit) {
        val req = QvShadowUnsubscribeRequest(cidList, type)
        send(getApi<QvShadowApi>(SERVICE_TYPE).flatMap { it.unsubscribe(req) }
            .map { resp -> if (resp.code == 0) resp else throw Throwable(resp.code.toString()) }, callback)
    }

    fun getDevicesShadowInfo(cidList: List<String>, callback: (QvResult<QvDevicesShadowStatusResponse>) -> Unit) {
        // The answer's code is not checked here; a non-zero code arrives inside the response
        // object.
        send(getApi<QvShadowApi>(SERVICE_TYPE).flatMap { it.getDevicesShadow(QvShadowQueryRequest(cidList)) }, callback)
    }

    fun getDeviceShadowInfo(uid: String, callback: (QvResult<QvDeviceShadowStatusResponse>) -> Unit) {
        send(getApi<QvShadowApi>(SERVICE_TYPE).flatMap { it.getDeviceShadow(uid) }, callback)
    }

    /**
     * Where the account's shadow change messages are delivered.
     */
    fun getMqttConnectInfo(callback: (QvResult<QvMqttConnectInfo>) -> Unit) {
        // The callback gets the QvMqttConnectInfo itself, not the response; an answer with code 0
        // but no data still fails, with the message "0".
        send(getApi<QvShadowApi>(SERVICE_TYPE).flatMap { it.getMqttConnectInfo() }
            .map { resp -> if (resp.code == 0 && resp.data != null) resp.data else throw Throwable(resp.code.toString()) }, callback)
    }
}
