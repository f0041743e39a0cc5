package com.taltalia.qvweb.device.entity

/**
 * @param sound 声音
 * @param eventPushPlus 事件推送
 */
data class QvAlarmPushStateInfo(
    var pushResStatus: Boolean? = null,
    val sound: String? = null,
    var eventPushPlus: String? = null
)
