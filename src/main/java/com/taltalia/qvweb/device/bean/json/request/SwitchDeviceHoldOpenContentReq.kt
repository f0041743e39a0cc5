/*
 * Carries the channel, lock and lockstate integers plus a password that may be null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SwitchDeviceHoldOpenContentReq(
    val channel: Int,
    val lock: Int,
    val password: String?,
    val lockstate: Int
)
