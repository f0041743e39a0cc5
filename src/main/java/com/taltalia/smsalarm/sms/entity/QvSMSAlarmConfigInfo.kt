package com.taltalia.smsalarm.sms.entity

/**
 * The account's SMS alarm contact: the phone number the alarms are sent to. A buy answer also
 * carries the url of the package shop page.
 */
data class QvSMSAlarmConfigInfo(
    val id: String?,
    val phone: String?,
    val url: String? = null
) {
    constructor(info: QvSMSAlarmConfigInfo) : this(info.id, info.phone, info.url)
}
