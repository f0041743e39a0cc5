package com.taltalia.qvweb.openapitdk.bean.request

/**
 * Binds this client's push tokens (one per push platform) to the signed-in user.
 */
data class PushRegisterTokenReq(
    var appId: String?,
    var clientId: String?,
    var serverTypeToken: List<ServerTypeToken>
)
