package com.taltalia.smsalarm.sms.entity.response

/**
 * The SMS setting of one channel of a multi-channel device: whether it is on and which time
 * setting it follows.
 */
data class QvSMSAlarmMultiChannelResp(
    val id: String?,
    val deviceId: String?,
    val channelNo: Int?,
    val timeConfigType: Int,
    var channelEnable: Int?
)
