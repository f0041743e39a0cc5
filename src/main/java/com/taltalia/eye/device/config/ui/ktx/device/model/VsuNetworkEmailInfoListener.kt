/*
 * Lets a coroutine await the network email info request; onResult resumes the continuation with
 * the QvResult holding DeviceNetworkEmailInfoResp.Network, passed through without conversion.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp
import kotlin.coroutines.Continuation

internal class VsuNetworkEmailInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkEmailInfoResp.Network>>
) : LoadListener<DeviceNetworkEmailInfoResp.Network> {
    override fun onResult(result: QvResult<DeviceNetworkEmailInfoResp.Network>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
