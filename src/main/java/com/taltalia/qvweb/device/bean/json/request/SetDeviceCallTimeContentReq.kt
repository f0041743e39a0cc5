/*
 * Pairs a channel number with an optional nested object carrying a single integer level.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetDeviceCallTimeContentReq(
    val channel: Int,
    val time: Time?
) {
    data class Time(
        val level: Int
    )
}
