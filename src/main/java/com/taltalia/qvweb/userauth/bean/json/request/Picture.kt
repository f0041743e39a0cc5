/*
 * Holds one picture record; every field is nullable, so callers must handle any missing value.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class Picture(
    val id: Int?,
    val control_panel: Int?,
    val created: String?,
    val panel_time: String?,
    val zone: Int?,
    val zone_name: String?,
    val event: Int?,
    val type: Int?,
    val pic_total: Int?,
    val pic_index: Int?,
    val url: String?,
    val key: String?
)
