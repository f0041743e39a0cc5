package com.taltalia.smsalarm.sms.entity

/**
 * One SMS reminder period of a device channel: the alarm types it covers, the daily time window
 * ("HH:mm") and the week days (1..7) it applies on.
 */
data class QvQueryDeviceSMSAlarmTimeInfo(
    val id: String?,
    val alarmType: List<Int>?,
    val startTime: String?,
    val endTime: String?,
    var weekCycle: List<Int>?,
    var timeEnable: Int
)
