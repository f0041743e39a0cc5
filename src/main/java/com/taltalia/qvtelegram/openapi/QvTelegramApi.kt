/*
 * Declares the Retrofit endpoints of the Telegram open API, each returning an RxJava Observable.
 * Write calls POST a @Body, serialized by the configured converter, and return
 * QvCommonOpenApiSimpleResp. Read calls GET with @Query parameters and wrap their payload in
 * QvCommonOpenApiResp. The single-object and list overloads of updateDeviceChannelConfig and
 * updateDeviceConfig post to the same path, so the server gets either one object or an array at
 * that URL. bindAccountConfig and unBindAccountConfig take the same request type and differ only
 * in path.
 */
package com.taltalia.qvtelegram.openapi

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramDeviceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramNewDeviceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramServiceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramUserBindInfoResp
import com.taltalia.qvtelegram.entity.request.QvBindAccountInfoReq
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface QvTelegramApi {

    /**
     * 更新设备通道设置
     */
    @POST("/openapi-tdk/telegram/saveChatDeviceChannel")
    fun updateDeviceChannelConfig(
        @Body req: QvUpdateDeviceAlarmTypeReq?
    ): Observable<QvCommonOpenApiSimpleResp>

    /**
     * 更新设备通道设置
     */
    @POST("/openapi-tdk/telegram/saveChatDeviceChannel")
    fun updateDeviceChannelConfig(
        @Body req: List<QvUpdateDeviceAlarmTypeReq>?
    ): Observable<QvCommonOpenApiSimpleResp>

    /**
     * 更新设备设置
     */
    @POST("/openapi-tdk/telegram/saveChatDevice")
    fun updateDeviceConfig(
        @Body req: QvUpdateDeviceAlarmTypeReq?
    ): Observable<QvCommonOpenApiSimpleResp>

    /**
     * 更新设备设置
     */
    @POST("/openapi-tdk/telegram/saveChatDevice")
    fun updateDeviceConfig(
        @Body req: List<QvUpdateDeviceAlarmTypeReq>?
    ): Observable<QvCommonOpenApiSimpleResp>

    /**
     * 绑定账号
     */
    @POST("/openapi-tdk/telegram/bindingBotChat")
    fun bindAccountConfig(
        @Body req: QvBindAccountInfoReq?
    ): Observable<QvCommonOpenApiSimpleResp>

    /**
     * 获取指定通道全部或单个子类型的设备通道Telegram设置
     */
    @GET("/openapi-tdk/telegram/findChatDeviceAlarmType")
    fun queryDeviceAlarmTypeConfig(
        @Query("chatId") chatId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("channelNo") channelNo: Int?
    ): Observable<QvCommonOpenApiResp<List<QvTelegramDeviceInfoResp>>>

    /**
     * 获取会话与设备通道信息
     */
    @GET("/openapi-tdk/telegram/findChatDeviceChannel")
    fun queryDeviceChannelConfig(
        @Query("chatId") chatId: String?,
        @Query("deviceId") deviceId: String?
    ): Observable<QvCommonOpenApiResp<List<QvTelegramDeviceInfoResp>>>

    /**
     * 获取会话与设备关联设置
     */
    @GET("/openapi-tdk/telegram/findChatDevice")
    fun queryDeviceConfig(
        @Query("chatId") chatId: String?
    ): Observable<QvCommonOpenApiResp<List<QvTelegramNewDeviceInfoResp>>>

    /**
     * 获取服务信息
     */
    @GET("/openapi-tdk/telegram/getBotInfo")
    fun queryServiceInfo(
        @Query("appId") appId: String?
    ): Observable<QvCommonOpenApiResp<QvTelegramServiceInfoResp>>

    /**
     * 查询用户绑定信息
     */
    @GET("/openapi-tdk/telegram/findBotChatList")
    fun queryUserBindInfo(): Observable<QvCommonOpenApiResp<List<QvTelegramUserBindInfoResp>>>

    /**
     * 解绑账号
     */
    @POST("/openapi-tdk/telegram/unbindingBotChat")
    fun unBindAccountConfig(
        @Body req: QvBindAccountInfoReq?
    ): Observable<QvCommonOpenApiSimpleResp>

    /**
     * 改变设备alarmType
     */
    @POST("/openapi-tdk/telegram/saveChatDeviceAlarm")
    fun updateDeviceAlarmTypeConfig(
        @Body req: QvUpdateDeviceAlarmTypeReq?
    ): Observable<QvCommonOpenApiSimpleResp>


}
