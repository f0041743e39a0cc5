/*
 * Pairs a nullable list of Ring entries with a reassignable Info of sample, channel and bit.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class UploadRingtoneListContentResp(
    val rings: MutableList<Ring>?,
    var info: Info,
) {

    data class Info(
        var sample: Int,
        var channel: Int,
        var bit: Int,
    )

    /**
     * Only order may be null, while name, ringid and filename are required.
     */
    data class Ring(
        val order: Int?,
        val name: String,
        val ringid: String,
        val filename: String,
    )
}
