/*
 * Holds a tip sound reply's state and optional support list, with type codes one to three as
 * constants.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetDeviceTipSoundContentResp(
    var state: Int,
    var support: List<Int>?
){
    companion object {
        const val TYPE_TONE = 1
        const val TYPE_VOICE = 2
        const val TYPE_GATE_IS_OPEN = 3
    }
}
