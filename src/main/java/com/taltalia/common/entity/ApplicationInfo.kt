/*
 * Holds build and version details of the running application.
 */
package com.taltalia.common.entity

data class ApplicationInfo(
    var isDebug: Boolean,
    var applicationId: String,
    var buildTime: Long,
    var logDebug: Boolean,
    var versionCode: Int,
    var versionName: String
)
