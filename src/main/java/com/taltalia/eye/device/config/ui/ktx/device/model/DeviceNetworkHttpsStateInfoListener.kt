/*
 * Resumes a suspended caller with the HTTPS state QvResult when the LoadListener reports, and
 * performs no error mapping of its own.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceNetworkHttpsStateInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkHttpsInfoResp>>
) : LoadListener<DeviceNetworkHttpsInfoResp> {
    override fun onResult(result: QvResult<DeviceNetworkHttpsInfoResp>) {
        // A failed request resumes normally here, so the caller has to check the QvResult code.
        continuation.resume(result)
    }
}
