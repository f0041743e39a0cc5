/*
 * Declares the SMS alarm operations as suspend functions. Operations that fetch data, add a time
 * period or update channel settings return a QvResult with their payload; those that only change
 * or delete something return a bare Int code. QvSMSAlarmApi implements it by forwarding each call
 * to QvSMSAlarmManager.
 */
package com.taltalia.smsalarm.openapi.api

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

/**
 * The SMS alarm calls behind QvSMSAlarmSDK. Calls answering with a code return 0 on success.
 */
interface QvSMSAlarmInterface {
    suspend fun addDeviceSMSAlarmTime(id: String, uid: String, channelNo: Int, startTime: String, endTime: String,
                                      weekCycle: List<Int>, alarmType: List<Int>): QvResult<String>

    /**
     * The three leading numbers may be null; the string arguments may not.
     */
    suspend fun buySMSAlarm(serverType: Int?, method: Int?, buyType: Int?, userPkgId: String, language: String,
                            orderNo: String, appId: String, payPlatform: String): QvResult<QvSMSAlarmConfigInfo>

    /**
     * Takes the whole QvDevice, but QvSMSAlarmApi sends only its umid.
     */
    suspend fun configDeviceSMSAlarm(device: QvDevice, open: Int, alarmType: List<Int>, multiChannel: Int): Int

    suspend fun deleteDeviceSMSAlarmTime(id: String): Int

    suspend fun deleteSMSAlarmRecord(recordList: List<String>): Int

    suspend fun deleteSMSAlarmRecordAll(): Int

    suspend fun modifySMSAlarmConfig(id: String, phone: String): Int

    suspend fun queryDeviceSMSAlarmTimeConfig(channelNo: Int, alarmPushDeviceId: String, uid: String): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>>

    /**
     * Like configDeviceSMSAlarm, takes a QvDevice, and QvSMSAlarmApi keys the request by its umid.
     */
    suspend fun queryDeviceSMSConfig(device: QvDevice): QvResult<QvDeviceSMSConfigInfo>

    suspend fun queryMultiChannelRecord(alarmPushDeviceId: String, deviceId: String): QvResult<List<QvSMSAlarmMultiChannelResp>>

    suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo>

    suspend fun querySMSAlarmRecord(record: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>>

    suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo>

    suspend fun upadteMultiChannelRecord(multiList: List<QvUpdateMultiChannelReq>): QvResult<List<String>>

    /**
     * channelNo is a list here, unlike the single channel number used by the time-period calls.
     */
    suspend fun updateDeviceSMSAlarmConfig(id: String, open: Int, dailyLimit: Int, interval: Int, channelNo: List<Int>,
                                           alarmType: List<Int>): Int

    suspend fun updateDeviceSMSAlarmTime(id: String, startTime: String, endTime: String, weekCycle: List<Int>,
                                         alarmType: List<Int>, timeEnable: Int): Int
}
