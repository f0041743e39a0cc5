package com.taltalia.smsalarm.sms.entity

/**
 * The account's SMS alarm contact: the phone number the alarms are sent to.
 */
data class QvSMSAlarmConfigInfo(
    val id: String?,
    val phone: String?
) {
    constructor(info: QvSMSAlarmConfigInfo) : this(info.id, info.phone)
}
