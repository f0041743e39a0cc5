/*
 * Holds one event result with its attached Picture records, all fields nullable.
 */
package com.taltalia.qvweb.userauth.bean.json.request

/**
 * received_via_control_panel is typed Any?, so its JSON shape is not fixed here.
 */
data class Result(
    val id: Int?,
    val control_panel: Int?,
    val received_via_control_panel: Any?,
    val created: String?,
    val panel_time: String?,
    val zone: Int?,
    val area: Int?,
    val zone_name: String?,
    val text: String?,
    val cid: Int?,
    val pictures: MutableList<Picture>?
)
