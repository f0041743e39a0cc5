/*
 * Fetches the SMS alarm time windows for one channel of a device, looked up by alarm push device
 * id and uid, as a QvResult list from the api.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo

suspend fun QvSMSAlarmSDK.queryDeviceSMSAlarmTimeConfig(
    user: QvUser,
    channelNo: Int,
    alarmPushDeviceId: String,
    uid: String
): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> {
    return api.queryDeviceSMSAlarmTimeConfig(channelNo, alarmPushDeviceId, uid)
}
