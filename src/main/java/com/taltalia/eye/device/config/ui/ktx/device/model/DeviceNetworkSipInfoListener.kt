/*
 * Resumes a suspended caller with a QvResult of the SIP response's nested Network type once the
 * LoadListener fires.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceNetworkSipInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkSipInfoResp.Network>>
) : LoadListener<DeviceNetworkSipInfoResp.Network> {
    override fun onResult(result: QvResult<DeviceNetworkSipInfoResp.Network>) {
        // The result is forwarded untouched, so any failure code is handled by the caller.
        continuation.resume(result)
    }
}
