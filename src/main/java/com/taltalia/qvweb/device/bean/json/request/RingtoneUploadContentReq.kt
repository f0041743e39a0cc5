/*
 * Immutable data class holding an optional order, defaulting to null, plus required name and
 * filename strings.
 */
package com.taltalia.qvweb.device.bean.json.request

data class RingtoneUploadContentReq(
    val order: Int? = null,
    val name: String,
    val filename: String
)
