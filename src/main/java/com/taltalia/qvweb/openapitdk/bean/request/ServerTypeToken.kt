package com.taltalia.qvweb.openapitdk.bean.request

/**
 * A push token of the app for one push platform ("fcm" ...).
 */
data class ServerTypeToken(
    var serverType: String?,
    var token: String?
)
