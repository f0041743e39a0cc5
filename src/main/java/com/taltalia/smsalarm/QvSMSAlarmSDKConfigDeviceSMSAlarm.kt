/*
 * Turns SMS alarms on or off for a device, passing only the QvDevice half of the user pair to the
 * api.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvDevice
import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.configDeviceSMSAlarm(
    user: Pair<QvUser, QvDevice>,
    open: Int,
    alarmType: List<Int>,
    multiChannel: Int
): Int {
    return api.configDeviceSMSAlarm(user.second, open, alarmType, multiChannel)
}
