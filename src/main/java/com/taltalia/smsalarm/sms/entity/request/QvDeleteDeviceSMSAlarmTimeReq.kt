/*
 * Body of deleteDeviceAlarmTime, carrying only the id.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvDeleteDeviceSMSAlarmTimeReq(
    val id: String?
)
