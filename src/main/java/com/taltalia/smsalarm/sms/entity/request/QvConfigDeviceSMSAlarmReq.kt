/*
 * Body of configDevice; open and multiChannel are non-null Ints.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvConfigDeviceSMSAlarmReq(
    val deviceId: String?,
    val open: Int,
    val alarmType: List<Int>?,
    val multiChannel: Int
)
