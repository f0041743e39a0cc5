package com.taltalia.smsalarm.sms.entity.request

/**
 * Filter of the SMS record query; empty fields don't filter.
 */
data class QvSmsRecordReq(
    val deviceId: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null
)
