/*
 * Body of updateDeviceAlarmTime; timeEnable is its only non-nullable field.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvUpdateDeviceSMSAlarmTimeReq(
    val id: String?,
    val startTime: String?,
    val endTime: String?,
    val weekCycle: List<Int>?,
    val alarmType: List<Int>?,
    val timeEnable: Int
)
