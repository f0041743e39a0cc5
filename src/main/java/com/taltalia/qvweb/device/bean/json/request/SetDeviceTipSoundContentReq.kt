/*
 * Data class carrying one required integer state value.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetDeviceTipSoundContentReq(
    val state: Int
)
