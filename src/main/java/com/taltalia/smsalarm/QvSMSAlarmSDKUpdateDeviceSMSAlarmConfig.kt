/*
 * Updates a device's SMS alarm config by id, passing the on switch, daily limit, interval,
 * channels and alarm types to the api.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvSMSAlarmSDK.updateDeviceSMSAlarmConfig(
    user: QvUser,
    id: String,
    open: Int,
    dailyLimit: Int,
    interval: Int,
    channelNo: List<Int>,
    alarmType: List<Int>
): Int {
    return api.updateDeviceSMSAlarmConfig(id, open, dailyLimit, interval, channelNo, alarmType)
}
