package com.taltalia.smsalarm.sms.entity

/**
 * One SMS that the service sent for an alarm, with its delivery result.
 */
data class QvSMSAlarmRecordInfo(
    val id: String?,
    val deviceId: String?,
    val deviceName: String?,
    val channelNo: Int?,
    val pushType: Int?,
    val alarmType: Int?,
    val deviceAlarmTime: String?,
    val phone: String?,
    val resultStatus: Int?,
    val resultMsg: String?
)
