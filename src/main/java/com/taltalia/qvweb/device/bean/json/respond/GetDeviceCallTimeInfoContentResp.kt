/*
 * Lists per-channel call entries, each with a name and a Time setting.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetDeviceCallTimeInfoContentResp(
    val call: List<Call>
) {
    data class Call(
        val channel: Int,
        val name: String,
        val time: Time
    ) {
        /**
         * Time holds a level together with its max_level, min_level and step values.
         */
        data class Time(
            val max_level: Int,
            val min_level: Int,
            val level: Int,
            val step: Int
        )
    }
}
