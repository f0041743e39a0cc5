/*
 * Body of the buy POST in QvSMSApi; all eight fields are nullable.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvConfigBuySMSAlarmReq(
    val serverType: Int?,
    val method: Int?,
    val buyType: Int?,
    val userPkgId: String?,
    val language: String?,
    val orderNo: String?,
    val appId: String?,
    val payPlatform: String?
)
