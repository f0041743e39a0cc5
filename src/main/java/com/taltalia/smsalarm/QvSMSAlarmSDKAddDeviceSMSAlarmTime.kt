/*
 * Adds a timed SMS alarm window for one device channel by passing the start and end times, week
 * cycle and alarm types to the shared api and returning its QvResult.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.addDeviceSMSAlarmTime(
    user: Pair<QvUser, QvDevice>,
    id: String,
    uid: String,
    channelNo: Int,
    startTime: String,
    endTime: String,
    weekCycle: List<Int>,
    alarmType: List<Int>
): QvResult<String> {
    return api.addDeviceSMSAlarmTime(id, uid, channelNo, startTime, endTime, weekCycle, alarmType)
}
