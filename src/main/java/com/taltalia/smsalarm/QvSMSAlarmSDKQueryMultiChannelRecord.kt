/*
 * Looks up the multi-channel SMS alarm records for a device using both its alarm push device id
 * and its device id, and returns the api's QvResult list unchanged.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

suspend fun QvSMSAlarmSDK.queryMultiChannelRecord(
    user: QvUser,
    alarmPushDeviceId: String,
    deviceId: String
): QvResult<List<QvSMSAlarmMultiChannelResp>> {
    return api.queryMultiChannelRecord(alarmPushDeviceId, deviceId)
}
