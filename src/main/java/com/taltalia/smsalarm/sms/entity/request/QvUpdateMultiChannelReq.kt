/*
 * One item of the updateMultiChannel body; a list of these forms the request.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvUpdateMultiChannelReq(
    val id: String?,
    val deviceId: String?,
    val channelNo: Int?,
    val timeConfigType: Int?,
    val channelEnable: Int?
)
