package com.taltalia.smsalarm.sms.entity

/**
 * A device's SMS alarm setting: on or off, the daily limit and what is left of it today, the
 * minimum interval between messages in minutes and the channels it covers.
 */
data class QvDeviceSMSConfigInfo(
    val id: Long?,
    val oemGroupId: String?,
    val deviceId: String?,
    val alarmEnable: Int?,
    val dailyLimit: Int?,
    val alarmInterval: Int?,
    val remainDailyLimit: Int?,
    val openChannelNo: List<Int>?
)
