/*
 * Implements QvSMSAlarmInterface while keeping every argument in the interface's order. No
 * override adds checks, threading or error handling, so the manager's result, or any exception it
 * throws, reaches the caller unchanged. Being internal, the object is visible only within its
 * module.
 */
package com.taltalia.smsalarm.openapi.impl

import com.taltalia.publico.entity.QvDevice
import com.taltalia.smsalarm.openapi.api.QvSMSAlarmInterface
import com.taltalia.smsalarm.sms.QvSMSAlarmManager
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq

/**
 * Forwards each call to QvSMSAlarmManager; a device is named to the server by its umid.
 */
internal object QvSMSAlarmApi : QvSMSAlarmInterface {
    /**
     * Every override has an expression body and no declared return type, so its type is inferred
     * from the QvSMSAlarmManager call; a change to a manager return type must still fit the
     * interface, or this object stops compiling.
     */
    override suspend fun addDeviceSMSAlarmTime(id: String, uid: String, channelNo: Int, startTime: String, endTime: String,
                                               weekCycle: List<Int>, alarmType: List<Int>) =
        QvSMSAlarmManager.addDeviceSMSAlarmTime(id, uid, channelNo, startTime, endTime, weekCycle, alarmType)

    override suspend fun buySMSAlarm(serverType: Int?, method: Int?, buyType: Int?, userPkgId: String, language: String,
                                     orderNo: String, appId: String, payPlatform: String) =
        QvSMSAlarmManager.buySMSAlarm(serverType, method, buyType, userPkgId, language, orderNo, appId, payPlatform)

    /**
     * Only device.umid reaches the manager; no other field of the QvDevice is used.
     */
    override suspend fun configDeviceSMSAlarm(device: QvDevice, open: Int, alarmType: List<Int>, multiChannel: Int) =
        QvSMSAlarmManager.configDeviceSMSAlarm(device.umid, open, alarmType, multiChannel)

    override suspend fun deleteDeviceSMSAlarmTime(id: String) = QvSMSAlarmManager.deleteDeviceSMSAlarmTime(id)

    override suspend fun deleteSMSAlarmRecord(recordList: List<String>) = QvSMSAlarmManager.deleteSMSAlarmRecord(recordList)

    override suspend fun deleteSMSAlarmRecordAll() = QvSMSAlarmManager.deleteSMSAlarmRecordAll()

    override suspend fun modifySMSAlarmConfig(id: String, phone: String) = QvSMSAlarmManager.modifySMSAlarmConfig(id, phone)

    override suspend fun queryDeviceSMSAlarmTimeConfig(channelNo: Int, alarmPushDeviceId: String, uid: String) =
        QvSMSAlarmManager.queryDeviceSMSAlarmTimeConfig(channelNo, alarmPushDeviceId, uid)

    /**
     * Uses the same umid mapping as configDeviceSMSAlarm.
     */
    override suspend fun queryDeviceSMSConfig(device: QvDevice) = QvSMSAlarmManager.queryDeviceSMSConfig(device.umid)

    override suspend fun queryMultiChannelRecord(alarmPushDeviceId: String, deviceId: String) =
        QvSMSAlarmManager.queryMultiChannelRecord(alarmPushDeviceId, deviceId)

    override suspend fun querySMSAlarmConfig() = QvSMSAlarmManager.querySMSAlarmConfig()

    override suspend fun querySMSAlarmRecord(record: QvSmsRecordReq) = QvSMSAlarmManager.querySMSAlarmRecord(record)

    override suspend fun querySMSPackageInfo() = QvSMSAlarmManager.querySMSPackageInfo()

    /**
     * The override must keep the interface's spelling, upadteMultiChannelRecord, for the two to
     * match.
     */
    override suspend fun upadteMultiChannelRecord(multiList: List<QvUpdateMultiChannelReq>) =
        QvSMSAlarmManager.upadteMultiChannelRecord(multiList)

    override suspend fun updateDeviceSMSAlarmConfig(id: String, open: Int, dailyLimit: Int, interval: Int,
                                                    channelNo: List<Int>, alarmType: List<Int>) =
        QvSMSAlarmManager.updateDeviceSMSAlarmConfig(id, open, dailyLimit, interval, channelNo, alarmType)

    override suspend fun updateDeviceSMSAlarmTime(id: String, startTime: String, endTime: String, weekCycle: List<Int>,
                                                  alarmType: List<Int>, timeEnable: Int) =
        QvSMSAlarmManager.updateDeviceSMSAlarmTime(id, startTime, endTime, weekCycle, alarmType, timeEnable)
}
