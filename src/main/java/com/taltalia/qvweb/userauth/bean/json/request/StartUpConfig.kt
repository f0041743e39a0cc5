/*
 * Groups update settings and maintenance mode for startup.
 */
package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Either part may be null.
 */
data class StartUpConfig(
    val update_settings: UpdateSettings?,
    val maintenance_mode: MaintenanceMode?
)
