/*
 * Defines the public, coroutine-based contract for Telegram bot settings, while the Retrofit
 * interface beside it stays internal. It mirrors each of that interface's twelve endpoints with a
 * suspend function of the same name and parameter types. Write operations return a plain Int. Read
 * operations return a QvResult whose payload type is nullable, so a successful-looking result can
 * still carry no data.
 */
package com.taltalia.qvtelegram.openapi

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvtelegram.entity.reponse.QvTelegramDeviceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramNewDeviceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramServiceInfoResp
import com.taltalia.qvtelegram.entity.reponse.QvTelegramUserBindInfoResp
import com.taltalia.qvtelegram.entity.request.QvBindAccountInfoReq
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq

/**
 * QvTelegramApiImpl implements this in the module by delegating to QvTelegramManager. Any member
 * added or changed here must be matched there, and in the manager, for the module to compile.
 */
interface QvTelegramInterface {

    /**
     * 更新设备通道设置
     */
    suspend fun updateDeviceChannelConfig(req: QvUpdateDeviceAlarmTypeReq?): Int

    /**
     * 更新设备设置
     */
    suspend fun updateDeviceConfig(req: QvUpdateDeviceAlarmTypeReq?): Int

    /**
     * 更新设备通道设置
     */
    suspend fun updateDeviceChannelConfig(list: List<QvUpdateDeviceAlarmTypeReq>?): Int

    /**
     * 更新设备设置
     */
    suspend fun updateDeviceConfig(list: List<QvUpdateDeviceAlarmTypeReq>?): Int

    /**
     * 绑定账号
     */
    suspend fun bindAccountConfig(req: QvBindAccountInfoReq?): Int

    /**
     * 获取指定通道全部或单个子类型的设备通道Telegram设置
     */
    suspend fun queryDeviceAlarmTypeConfig(chatId: String?, deviceId: String?, channelNo: Int?): QvResult<List<QvTelegramDeviceInfoResp>?>

    /**
     * 获取会话与设备通道信息
     */
    suspend fun queryDeviceChannelConfig(chatId: String?, deviceId: String?): QvResult<List<QvTelegramDeviceInfoResp>?>

    /**
     * 获取会话与设备关联设置
     */
    suspend fun queryDeviceConfig(chatId: String?): QvResult<List<QvTelegramNewDeviceInfoResp>?>

    /**
     * 获取服务信息
     */
    suspend fun queryServiceInfo(appId: String?): QvResult<QvTelegramServiceInfoResp?>

    /**
     * 查询用户绑定信息
     */
    suspend fun queryUserBindInfo(): QvResult<List<QvTelegramUserBindInfoResp>?>

    /**
     * 解绑账号
     */
    suspend fun unBindAccountConfig(req: QvBindAccountInfoReq?): Int

    /**
     * 改变设备alarmType
     */
    suspend fun updateDeviceAlarmTypeConfig(req: QvUpdateDeviceAlarmTypeReq?): Int

}
