/*
 * Holds one device channel's push settings for a chat; every field is nullable, including the flag
 * and time fields.
 */
package com.taltalia.qvtelegram.entity.reponse

data class QvTelegramDeviceInfoResp(
    var id: String?,
    var userId: String?,
    var chatId: String?,
    var deviceId: String?, //设备id
    var channelNo: Int?,//通道号
    var multiChannel: Int?, //是否多通道
    var pushEnable: Int?,//是否开启
    var alarmType: String?, //开启的报警类型
    var createTime: Long?,//创建时间
    var updateTime: Long?//更新时间
)
