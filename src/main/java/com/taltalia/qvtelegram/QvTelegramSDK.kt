/*
 * Exposes device and channel alarm-config updates, account binding and unbinding, and config
 * queries as suspend functions on one singleton. Each call runs checkUser() first and then hands
 * the matching QvTelegramInterface call to simpleResult or result.
 */
package com.taltalia.qvtelegram

import com.taltalia.oauth2.common.result
import com.taltalia.oauth2.common.simpleResult
import com.taltalia.openapi.base.QvKtBaseSDK
import com.taltalia.qvtelegram.entity.request.QvBindAccountInfoReq
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq
import com.taltalia.qvtelegram.impl.QvTelegramApiImpl
import com.taltalia.qvtelegram.openapi.QvTelegramInterface

object QvTelegramSDK : QvKtBaseSDK() {

    /**
     * Resolved on first use through lazy, whose default mode synchronizes initialization, so
     * QvTelegramApiImpl is touched only once a method runs.
     */
    private val api : QvTelegramInterface by lazy { QvTelegramApiImpl }

    /**
     * Update, bind and unbind calls go through simpleResult, while the query calls below go
     * through result.
     */
    suspend fun updateDeviceChannelConfig(info : QvUpdateDeviceAlarmTypeReq) = checkUser().simpleResult { api.updateDeviceChannelConfig(info) }

    suspend fun updateDeviceConfig(info : QvUpdateDeviceAlarmTypeReq) = checkUser().simpleResult { api.updateDeviceConfig(info) }

    /**
     * The list overloads pass the whole list to one api call rather than looping over single
     * requests here.
     */
    suspend fun updateDeviceChannelConfig(info : List<QvUpdateDeviceAlarmTypeReq>) = checkUser().simpleResult { api.updateDeviceChannelConfig(info) }

    suspend fun updateDeviceConfig(info : List<QvUpdateDeviceAlarmTypeReq>) = checkUser().simpleResult { api.updateDeviceConfig(info) }

    suspend fun bindAccountConfig(info : QvBindAccountInfoReq ) = checkUser().simpleResult { api.bindAccountConfig(info) }

    /**
     * The nullable arguments are forwarded unchanged, with no defaults or checks applied at this
     * layer.
     */
    suspend fun queryDeviceAlarmTypeConfig(chatId : String?, deviceId : String?, channelNo : Int?) = checkUser().result { api.queryDeviceAlarmTypeConfig(chatId,deviceId,channelNo) }

    suspend fun queryDeviceChannelConfig(chatId : String?,deviceId : String?) = checkUser().result { api.queryDeviceChannelConfig(chatId,deviceId) }

    suspend fun queryDeviceConfig(chatId : String?,) = checkUser().result { api.queryDeviceConfig(chatId) }

    suspend fun queryServiceInfo(appId : String?) = checkUser().result { api.queryServiceInfo(appId) }

    suspend fun queryUserBindInfo() = checkUser().result { api.queryUserBindInfo() }

    suspend fun unBindAccountConfig(info : QvBindAccountInfoReq) = checkUser().simpleResult { api.unBindAccountConfig(info) }

    suspend fun updateDeviceAlarmTypeConfig(info : QvUpdateDeviceAlarmTypeReq ) = checkUser().simpleResult {api.updateDeviceAlarmTypeConfig(info)}

}
