/*
 * Body of the add-alarm-time POST; channelNo is the only field that cannot be null.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvAddDeviceSMSAlarmTimeReq(
    val alarmPushDeviceId: String?,
    val uid: String?,
    val channelNo: Int,
    val startTime: String?,
    val endTime: String?,
    val weekCycle: List<Int>?,
    val alarmType: List<Int>?
)
