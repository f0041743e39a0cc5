/*
 * Adapts the 802.1X network settings LoadListener to a suspended caller, passing back the QvResult
 * exactly as the listener receives it.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceNetworkDot1xInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkDot1xContent>>
) : LoadListener<DeviceNetworkDot1xContent> {
    override fun onResult(result: QvResult<DeviceNetworkDot1xContent>) {
        // Both success and failure arrive as ordinary values, so callers inspect the code
        // themselves.
        continuation.resume(result)
    }
}
