/*
 * Body of updateDeviceConfig; open, dailyLimit and interval are non-null Ints.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvUpdateDeviceSMSAlarmConfigReq(
    val id: String?,
    val open: Int,
    val dailyLimit: Int,
    val interval: Int,
    val channelNo: List<Int>?,
    val alarmType: List<Int>?
)
