/*
 * Carries push token registration fields; every field except serverTypeToken is nullable.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class PushRegisterTokenV2Req(
    var clientId: String?,
    var appId: String?,
    var oemId: String?,
    var userId: String?,
    var systemType: String?,
    var clientType: String?,
    var language: String?,
    var notifyEnable: Int?,
    var serverTypeToken: List<ServerTypeToken>,
    var timestamp: Long?,
    var sign: String?,
    var fcmProjectId: String?
)
