/*
 * Exposes one compile-time constant, 19, through a companion object.
 */
package com.taltalia.eye.device.ktx.vdpManage.model

class DeviceConstKtx {

    companion object {
        const val SOUND_MESSAGE_NAME_MAX_BYTE = 19
    }
}
