/*
 * Holds a nullable lockstate integer, and companion constants name 0 as off and 1 as on.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class SwitchDeviceHoldOpenContentResp(
    val lockstate: Int?,
) {
    companion object {
        const val LOCK_STATE_OFF = 0
        const val LOCK_STATE_ON = 1
    }
}
