/*
 * Declares the SMS alarm endpoints for Retrofit, all under /openapi-tdk/sms/, each returning an
 * RxJava Observable that makes its request when subscribed. Changes use POST with a body, settings
 * are read with GET and query parameters, and the record query posts its filter as a body. Answers
 * that carry data come as QvCommonOpenApiResp of the payload type; the others come as
 * QvCommonOpenApiSimpleResp.
 */
package com.taltalia.smsalarm.sms

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvAddDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigBuySMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigDeviceSMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvDeleteDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvModifySMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The SMS alarm part of the open API (service type 8), in the form of the telegram API next to it.
 */
interface QvSMSApi {

    /**
     * Method names differ from their paths: this one posts to addDeviceAlarmTime, and the delete
     * and update alarm-time calls follow the same pattern.
     */
    @POST("/openapi-tdk/sms/addDeviceAlarmTime")
    fun addDeviceSMSAlarmTimeConfig(@Body req: QvAddDeviceSMSAlarmTimeReq): Observable<QvCommonOpenApiResp<String>>

    @POST("/openapi-tdk/sms/buy")
    fun buySMSAlarm(@Body req: QvConfigBuySMSAlarmReq): Observable<QvCommonOpenApiResp<QvSMSAlarmConfigInfo>>

    @POST("/openapi-tdk/sms/configDevice")
    fun configDeviceSMSAlarm(@Body req: QvConfigDeviceSMSAlarmReq): Observable<QvCommonOpenApiSimpleResp>

    @POST("/openapi-tdk/sms/deleteDeviceAlarmTime")
    fun deleteDeviceSMSAlarmTimeConfig(@Body req: QvDeleteDeviceSMSAlarmTimeReq): Observable<QvCommonOpenApiSimpleResp>

    /**
     * The list of record ids is the whole body, not wrapped in a request object.
     */
    @POST("/openapi-tdk/sms/deleteRecord")
    fun deleteSMSAlarmRecord(@Body recordList: List<String>?): Observable<QvCommonOpenApiSimpleResp>

    /**
     * Sends no body and no parameters.
     */
    @POST("/openapi-tdk/sms/deleteRecordAll")
    fun deleteSMSAlarmRecordAll(): Observable<QvCommonOpenApiSimpleResp>

    @POST("/openapi-tdk/sms/modifyConfig")
    fun modifySMSAlarmConfig(@Body req: QvModifySMSAlarmConfigReq): Observable<QvCommonOpenApiSimpleResp>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null alarmPushDeviceId or
     * uid is simply not sent; channelNo is an Int and is always sent.
     */
    @GET("/openapi-tdk/sms/queryDeviceAlarmTime")
    fun queryDeviceSMSAlarmTimeConfig(
        @Query("channelNo") channelNo: Int,
        @Query("alarmPushDeviceId") alarmPushDeviceId: String?,
        @Query("uid") uid: String?
    ): Observable<QvCommonOpenApiResp<List<QvQueryDeviceSMSAlarmTimeInfo>>>

    @GET("/openapi-tdk/sms/queryDeviceConfig")
    fun queryDeviceSMSConfig(@Query("uid") uid: String?): Observable<QvCommonOpenApiResp<QvDeviceSMSConfigInfo>>

    /**
     * The same null rule applies: either id may be left out of the query.
     */
    @GET("/openapi-tdk/sms/queryMultiChannel")
    fun queryMultiChannelRecord(
        @Query("alarmPushDeviceId") alarmPushDeviceId: String?,
        @Query("deviceId") deviceId: String?
    ): Observable<QvCommonOpenApiResp<List<QvSMSAlarmMultiChannelResp>>>

    @GET("/openapi-tdk/sms/queryConfig")
    fun querySMSAlarmConfig(): Observable<QvCommonOpenApiResp<QvSMSAlarmConfigInfo>>

    /**
     * The filter object travels in the body, even though this call only reads.
     */
    @POST("/openapi-tdk/sms/queryRecord")
    fun querySMSAlarmRecord(@Body record: QvSmsRecordReq?): Observable<QvCommonOpenApiResp<List<QvSMSAlarmRecordInfo>>>

    @GET("/openapi-tdk/sms/queryPackage")
    fun querySMSPackageInfo(): Observable<QvCommonOpenApiResp<QvSMSPackageInfo>>

    /**
     * Like deleteRecord, the list is the body itself; the answer's payload is a list of strings.
     */
    @POST("/openapi-tdk/sms/updateMultiChannel")
    fun updateMultiChannelRecord(@Body multiList: List<QvUpdateMultiChannelReq>?): Observable<QvCommonOpenApiResp<List<String>>>

    @POST("/openapi-tdk/sms/updateDeviceConfig")
    fun updateDeviceSMSAlarmConfig(@Body req: QvUpdateDeviceSMSAlarmConfigReq): Observable<QvCommonOpenApiSimpleResp>

    @POST("/openapi-tdk/sms/updateDeviceAlarmTime")
    fun updateDeviceSMSAlarmTimeConfig(@Body req: QvUpdateDeviceSMSAlarmTimeReq): Observable<QvCommonOpenApiSimpleResp>
}
