/*
 * Declares the suspend contract the alarm guard plan screens use to read and write device alarm
 * settings. Read methods return a QvResult and write methods return an Int status.
 * requestAlarmChannel and saveAlarmProgram each come in two overloads, told apart by argument
 * count and order.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

interface IDeviceAlarmGuardConfigVRepository {

    suspend fun setAlarmChannel(deviceId: String, channelId: String, value: String): Int

    /**
     * The implementation names these parameters channelNo and locationIndex. Callers that use
     * named arguments through this interface must use channelId and alarmProgramId, and channelId
     * must hold a numeric string.
     */
    suspend fun requestAlarmProgram(
        deviceId: String,
        channelId: String,
        alarmProgramId: Int
    ): QvResult<List<QvDeviceVSUAlarmProgramInfo>>

    suspend fun saveAlarmProgram(
        deviceId: String,
        programList: List<QvDeviceVSUAlarmProgramInfo>,
        chnIndex: Int
    ): Int
    suspend fun requestAlarmDateSetting()

    suspend fun requestAlarmChannel(deviceId: String): QvResult<QvAlarmChannelInfo>

    suspend fun requestAlarmChannel(deviceId: String,chnIndex :Int): QvResult<QvAlarmChannelInfo>

    /**
     * The implementation receives index as guardIndex. Both Int arguments sit on either side of
     * the list, so swapping them still compiles.
     */
    suspend fun saveAlarmProgram(
        deviceId: String,
        chnIndex: Int,
        programList: List<QvDeviceVSUAlarmProgramInfo>,
        index: Int
    ): Int

    suspend fun requestAlarmThirdPushSetting(deviceId: String): QvResult<QvAlarmQueryThirdPushInfo>

    suspend fun saveAlarmThirdPushSetting(
        deviceId: String,
        alarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo
    ): Int
}
