package com.taltalia.shadow.http.entity

/**
 * Subscribe request: the devices (thingId = cid) and the shadow fields of each to subscribe to.
 */
data class QvShadowSubscribeRequest(
    val things: List<QvShadowThing>
)

data class QvShadowThing(
    val thingId: String,
    val fields: List<String>? = null
)

/**
 * Unsubscribe request; type 1 ends all subscriptions of the devices, 2 only the account's own.
 */
data class QvShadowUnsubscribeRequest(
    val thingIds: List<String>,
    val type: Int
)

/**
 * Query request for the current shadows of the devices.
 */
data class QvShadowQueryRequest(
    val thingIds: List<String>
)

/**
 * Where and as whom the app connects for shadow change messages.
 */
data class QvMqttConnectInfo(
    val serverUrl: String? = null,
    val clientId: String? = null,
    val userName: String? = null,
    val password: String? = null,
    val topics: List<String>? = null
)

/**
 * The shadow service's answer without data; code 0 means success.
 */
data class QvShadowSimpleResponse(
    val code: Int = -1,
    val msg: String? = null
)

data class QvMqttConnectInfoResponse(
    val code: Int = -1,
    val msg: String? = null,
    val data: QvMqttConnectInfo? = null
)
