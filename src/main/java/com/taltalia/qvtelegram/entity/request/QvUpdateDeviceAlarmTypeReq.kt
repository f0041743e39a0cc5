/*
 * Request to change one device channel's alarm type and push setting; all fields nullable.
 */
package com.taltalia.qvtelegram.entity.request

data class QvUpdateDeviceAlarmTypeReq(
    var id: String?,
    var chatId: String?,
    var deviceId: String?,
    var multiChannel: Int?,
    var channelNo: Int?,
    var alarmType: String?,
    var pushEnable: Int?
)
