/*
 * Exposes suspend wrappers for a subset of the SMS alarm operations: each runs a user check, or a
 * user-and-device check on its uid or deviceId argument, and passes the checked value as the first
 * argument of the call inside the block. Calls that return data go through result; calls that only
 * change or delete something go through simpleResult.
 */
package com.taltalia.smsalarm

import com.taltalia.oauth2.common.result
import com.taltalia.oauth2.common.simpleResult
import com.taltalia.openapi.base.QvKtBaseSDK
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq

/**
 * The SMS alarm calls the app makes: each checks the signed-in user (and the device where one is
 * named) and then runs the call of the same name.
 */
object QvSMSAlarmSDK : QvKtBaseSDK() {

    suspend fun addDeviceSMSAlarmTime(
        id: String,
        uid: String,
        channelNo: Int,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>
    ) = checkUserAndDevice(uid).result {
        addDeviceSMSAlarmTime(it, id, uid, channelNo, startTime, endTime, weekCycle, alarmType)
    }

    suspend fun deleteDeviceSMSAlarmTime(id: String) = checkUser().simpleResult { deleteDeviceSMSAlarmTime(it, id) }

    suspend fun updateDeviceSMSAlarmTime(
        id: String,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>,
        timeEnable: Int
    ) = checkUser().simpleResult { updateDeviceSMSAlarmTime(it, id, startTime, endTime, weekCycle, alarmType, timeEnable) }

    suspend fun deleteSMSAlarmRecord(recordList: List<String>) =
        checkUser().simpleResult { deleteSMSAlarmRecord(it, recordList) }

    suspend fun deleteSMSAlarmRecordAll() = checkUser().simpleResult { deleteSMSAlarmRecordAll(it) }

    suspend fun querySMSAlarmRecord(record: QvSmsRecordReq) =
        checkUser().result { querySMSAlarmRecord(it, record) }

    /**
     * Only the first element of the checked value is passed on; the device id itself goes in
     * separately as deviceId.
     */
    suspend fun queryMultiChannelRecord(alarmPushDeviceId: String, deviceId: String) =
        checkUserAndDevice(deviceId).result { queryMultiChannelRecord(it.first, alarmPushDeviceId, deviceId) }

    /**
     * The device check uses uid, which is also passed on unchanged as the last argument.
     */
    suspend fun queryDeviceSMSAlarmTimeConfig(channelNo: Int, alarmPushDeviceId: String, uid: String) =
        checkUserAndDevice(uid).result { queryDeviceSMSAlarmTimeConfig(it.first, channelNo, alarmPushDeviceId, uid) }

    suspend fun upadteMultiChannelRecord(multiList: List<QvUpdateMultiChannelReq>) =
        checkUser().result { upadteMultiChannelRecord(it, multiList) }
}
