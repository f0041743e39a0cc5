/*
 * Body of modifyConfig: the config id and the phone.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvModifySMSAlarmConfigReq(
    val id: String?,
    val phone: String?
)
