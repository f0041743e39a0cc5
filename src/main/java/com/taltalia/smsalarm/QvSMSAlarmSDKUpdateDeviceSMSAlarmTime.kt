/*
 * Edits an existing SMS alarm time window by id, replacing its times, week cycle, alarm types and
 * enable flag through the shared api.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.updateDeviceSMSAlarmTime(
    user: QvUser,
    id: String,
    startTime: String,
    endTime: String,
    weekCycle: List<Int>,
    alarmType: List<Int>,
    timeEnable: Int
): Int {
    return api.updateDeviceSMSAlarmTime(id, startTime, endTime, weekCycle, alarmType, timeEnable)
}
