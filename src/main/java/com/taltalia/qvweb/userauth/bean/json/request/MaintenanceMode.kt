/*
 * Holds an enabled flag, start and end times kept as raw strings, and a string-keyed message map.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class MaintenanceMode(
    val enabled: Boolean?,
    val start_time: String?,
    val end_time: String?,
    val message: Map<String, String>?
)
