/*
 * Implements the public QvTelegramInterface as an internal singleton with no state of its own.
 * Each method passes its arguments unchanged to the method of the same name on QvTelegramManager
 * and returns that result directly. The return types are inferred from those manager calls. They
 * must therefore match, or narrow, the Int and QvResult types the interface declares, or the
 * overrides stop compiling.
 */
package com.taltalia.qvtelegram.impl

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvtelegram.QvTelegramManager
import com.taltalia.qvtelegram.entity.reponse.QvTelegramDeviceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramNewDeviceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramServiceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramUserBindInfoResp
import com.taltalia.qvtelegram.entity.request.QvBindAccountInfoReq
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq
import com.taltalia.qvtelegram.openapi.QvTelegramInterface

internal object QvTelegramApiImpl : QvTelegramInterface {
    /**
     * The single-request and list overloads share their names and are chosen at compile time by
     * argument type. A bare null literal fits both, so a caller passing null must give it an
     * explicit type, for example null as List<QvUpdateDeviceAlarmTypeReq>?.
     */
    override suspend fun updateDeviceChannelConfig(req: QvUpdateDeviceAlarmTypeReq?) = QvTelegramManager.updateDeviceChannelConfig(req)
    override suspend fun updateDeviceConfig(req: QvUpdateDeviceAlarmTypeReq?) = QvTelegramManager.updateDeviceConfig(req)
    override suspend fun updateDeviceChannelConfig(list: List<QvUpdateDeviceAlarmTypeReq>?) = QvTelegramManager.updateDeviceChannelConfig(list)
    override suspend fun updateDeviceConfig(list: List<QvUpdateDeviceAlarmTypeReq>?) = QvTelegramManager.updateDeviceConfig(list)
    override suspend fun bindAccountConfig(req: QvBindAccountInfoReq?) = QvTelegramManager.bindAccountConfig(req)
    override suspend fun queryDeviceAlarmTypeConfig(
        chatId: String?,
        deviceId: String?,
        channelNo: Int?
    ) = QvTelegramManager.queryDeviceAlarmTypeConfig(chatId, deviceId, channelNo)
    override suspend fun queryDeviceChannelConfig(chatId: String?, deviceId: String?) = QvTelegramManager.queryDeviceChannelConfig(chatId, deviceId)
    override suspend fun queryDeviceConfig(chatId: String?) = QvTelegramManager.queryDeviceConfig(chatId)
    override suspend fun queryServiceInfo(appId: String?) = QvTelegramManager.queryServiceInfo(appId)
    override suspend fun queryUserBindInfo() = QvTelegramManager.queryUserBindInfo()
    override suspend fun unBindAccountConfig(req: QvBindAccountInfoReq?) = QvTelegramManager.unBindAccountConfig(req)
    override suspend fun updateDeviceAlarmTypeConfig(req: QvUpdateDeviceAlarmTypeReq?) = QvTelegramManager.updateDeviceAlarmTypeConfig(req)
}
