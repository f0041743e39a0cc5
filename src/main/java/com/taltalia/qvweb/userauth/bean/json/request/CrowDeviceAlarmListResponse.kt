/*
 * Holds a nullable count, next and previous strings, and a nullable list of Result entries.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class CrowDeviceAlarmListResponse(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<Result>?
)
