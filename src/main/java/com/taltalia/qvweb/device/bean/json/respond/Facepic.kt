/*
 * Face picture entry with optional name fields, a channel list, start and end times, and a picid.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class Facepic(
    val name: String?,
    val apartment: String?,
    val house: String?,
    val channels: MutableList<Channel>,
    val starttime: String,
    val endtime: String,
    val picid: String
)
