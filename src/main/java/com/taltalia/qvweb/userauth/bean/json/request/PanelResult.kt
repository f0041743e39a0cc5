/*
 * Holds one panel record as a value with read-only properties and no logic of its own. Every
 * property is nullable, so a record can be built with any field absent. The properties typed Any?
 * accept values of any kind, and notifications_filter nests a NotificationsFilter.
 */
package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor property, so two
 * records are equal only when all their fields match.
 */
data class PanelResult (
    val id: Int?,
    val panel_user: Any?,
    val name: String?,
    val user_code: Any?,
    val mac: String?,
    val remote_access_password: String?,
    val control_panel_name: String?,
    val state: String?,
    val version: String?,
    val hw_variant: Int?,
    val host: String?,
    val state_full: Any?,
    val pair_type: Any?,
    val panic_enabled: Boolean?,
    val meari_uid: String?,
    val meari_country: String?,
    val geo_country: String?,
    val geo_timezone: String?,
    val timezone: Any?,
    val longitude: Double?,
    val latitude: Double?,
    val notifications_filter: NotificationsFilter?,
    val receive_pictures: Boolean?,
    val is_superuser: Boolean?,
    val foreign_key: Any?,
    val notification_language: Any?,
    val last_report_heartbeat: String?,
    val report_heartbeat_expired: Boolean?,
    val has_doorbell_cams_associated: Boolean?,
    val has_ip_cams_associated: Boolean?,
    val role: Int?,
    val panel_user_index: Any?,
    val meari_exists: Boolean?,
    val meari_doorbell_exists: Boolean?,
    val mediator_version: Int?,
    val api_version: Int?,
    val notifications_all: Boolean?
)
