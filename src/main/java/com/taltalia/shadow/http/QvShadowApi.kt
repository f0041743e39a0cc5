/*
 * Declares the shadow service's HTTP endpoints for Retrofit, each returning an RxJava Observable
 * that QvShadowHttpManager chains into its requests with flatMap. The three POST calls send a
 * request object as the body, and the two GET calls take at most one query parameter.
 */
package com.taltalia.shadow.http

import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse
import com.taltalia.shadow.http.entity.QvMqttConnectInfoResponse
import com.taltalia.shadow.http.entity.QvShadowQueryRequest
import com.taltalia.shadow.http.entity.QvShadowSimpleResponse
import com.taltalia.shadow.http.entity.QvShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvShadowUnsubscribeRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The device shadow service (service type 2).
 */
interface QvShadowApi {

    @POST("/shadow/subscribe")
    fun subscribe(@Body req: QvShadowSubscribeRequest): Observable<QvShadowSimpleResponse>

    @POST("/shadow/unsubscribe")
    fun unsubscribe(@Body req: QvShadowUnsubscribeRequest): Observable<QvShadowSimpleResponse>

    /**
     * Unlike getDeviceShadow, this one reads several devices at once, with their thingIds in the
     * POST body.
     */
    @POST("/shadow/query")
    fun getDevicesShadow(@Body req: QvShadowQueryRequest): Observable<QvDevicesShadowStatusResponse>

    /**
     * QvShadowHttpManager passes a device uid here as thingId.
     */
    @GET("/shadow/device")
    fun getDeviceShadow(@Query("thingId") thingId: String): Observable<QvDeviceShadowStatusResponse>

    @GET("/shadow/mqtt")
    fun getMqttConnectInfo(): Observable<QvMqttConnectInfoResponse>
}
