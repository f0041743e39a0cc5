package com.taltalia.qvweb.openapitdk.bean.request

/**
 * What the push service keeps of this client: who it is (client, app, OEM, user), what it runs on,
 * whether notices are on, its language and time zone, and its push platform.
 */
data class PushRegisterInfoReq(
    var clientId: String?,
    var appId: String?,
    var oemId: String?,
    var userId: String?,
    var systemType: String?,
    var systemVersion: String?,
    var clientType: String?,
    var appVersion: String?,
    var notifyEnable: String?,
    var language: String?,
    var timeZone: String?,
    var serverPlatform: String?
)
