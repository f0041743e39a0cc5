/*
 * Bridges the network access control LoadListener into a coroutine, resuming the waiting caller
 * with the QvResult exactly as received.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceNetworkAccessControlInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkAccessControlInfoResp>>
) : LoadListener<DeviceNetworkAccessControlInfoResp> {
    override fun onResult(result: QvResult<DeviceNetworkAccessControlInfoResp>) {
        // The QvResult code is the only sign of failure, since this resume runs for every outcome.
        continuation.resume(result)
    }
}
