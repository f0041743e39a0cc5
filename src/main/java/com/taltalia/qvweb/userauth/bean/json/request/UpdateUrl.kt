package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Where each platform gets the new version; either may be null.
 */
data class UpdateUrl(
    val ios: String?,
    val android: String?
)
